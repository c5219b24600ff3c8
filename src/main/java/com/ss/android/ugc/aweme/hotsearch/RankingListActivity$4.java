/*
 * Drives the collapsing header of the ranking list screen from the app bar's scroll offset. The
 * image header fades out as the bar collapses. Once past half the scroll range, the title fades in
 * and the start and end button tints blend from tintColor toward targetTintColor. statusBarLight
 * remembers which status bar style this listener last applied, so the style changes only when the
 * offset crosses the halfway point, and never while AwemeSettings2 asks to keep the status bar.
 * onStateChanged does nothing; all the work happens in onScrollOffset.
 */
package com.ss.android.ugc.aweme.hotsearch;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.hotsearch.base.AppBarListenerBase;
import com.ss.android.ugc.aweme.setting.AwemeSettings2;
import com.ss.android.ugc.aweme.utils.StatusBarUtils2;

public final class RankingListActivity$4 extends AppBarListenerBase {
    public static ChangeQuickRedirect changeQuickRedirect6;
    final Drawable startDrawable;
    /**
     * Starts false and flips each time this listener switches the status bar style, so it records
     * whether the light style is currently applied.
     */
    boolean statusBarLight;
    final Drawable endDrawable;
    final int tintColor;
    final int targetTintColor;
    final RankingListActivity activity;

    RankingListActivity$4(RankingListActivity activity, Drawable startDrawable, int tintColor, Drawable endDrawable, int targetTintColor) {
        super();
        this.activity = activity;
        this.startDrawable = startDrawable;
        this.tintColor = tintColor;
        this.endDrawable = endDrawable;
        this.targetTintColor = targetTintColor;
    }

    @Override
    public final void onStateChanged(AppBarLayout appBarLayout, AppBarListenerBase.AppBarState appBarState) {
    }

    @Override
    public final void onScrollOffset(AppBarLayout appBarLayout, int i) {
        // When PatchProxy reports the call as supported, the patched code has already handled it
        // and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{appBarLayout, i}, this, changeQuickRedirect6, false, 115296).isSupported) {
            return;
        }

        int totalScrollRange = appBarLayout.getTotalScrollRange();

        if (i == 0) {
            (this.activity.mImageHeaderContainer).setAlpha(1.0f);
        } else {
            // Math.abs keeps the ratio positive whatever the offset's sign; for example an offset
            // of -150 with a range of 300 gives ratio 0.5, so the image header is drawn at alpha
            // 0.5.
            float ratio = 1.0f * (float) i / (float) totalScrollRange;
            ratio = Math.abs(ratio);
            (this.activity.mImageHeaderContainer).setAlpha(1.0f - ratio);
        }

        // At the fully expanded position the title is hidden and both buttons go back to the base
        // tintColor, clearing any blend left from an earlier collapse.
        if (i == 0) {
            (this.activity.mTitleBar.getTitleView()).setAlpha(0.0f);
            if (this.startDrawable != null) {
                DrawableCompat.setTint(this.startDrawable, this.tintColor);
                (this.activity.mTitleBar.getStartBtn()).setImageDrawable(this.startDrawable);
            }
            if (this.endDrawable != null) {
                DrawableCompat.setTint(this.endDrawable, this.tintColor);
                (this.activity.mTitleBar.getEndBtn()).setImageDrawable(this.endDrawable);
            }
        } else {
            float ratio = 1.0f * (float) i / (float) totalScrollRange;
            ratio = Math.abs(ratio);

            // Past half of the scroll range, fade the title in and blend the button tint toward the target color
            if (ratio > 0.5f) {
                // Maps ratio 0.5..1 onto 0..1; ratio 0.75 gives 0.5, so the tint lies halfway
                // between tintColor and targetTintColor and the title is half opaque.
                float alpha = ratio * 2.0f - 1.0f;
                int evaluation = ArgbEvaluatorCompat.getInstance().evaluate(alpha, tintColor, targetTintColor);
                if (this.startDrawable != null) {
                    DrawableCompat.setTint(this.startDrawable, evaluation);
                    (this.activity.mTitleBar.getStartBtn()).setImageDrawable(this.startDrawable);
                }
                if (this.endDrawable != null) {
                    DrawableCompat.setTint(this.endDrawable, evaluation);
                    (this.activity.mTitleBar.getEndBtn()).setImageDrawable(this.endDrawable);
                }
                (this.activity.mTitleBar.getTitleView()).setAlpha(alpha);

                // The flag check makes repeated callbacks past the midpoint call setLightStatusBar
                // only once, on the first crossing.
                if (!this.statusBarLight && !AwemeSettings2.shouldKeepStatusBar()) {
                    StatusBarUtils2.setLightStatusBar(this.activity, true);
                    this.statusBarLight = !this.statusBarLight;
                }
            } else {
                (this.activity.mTitleBar.getTitleView()).setAlpha(0.0f);
                // Scrolling back below halfway undoes the light style only if this listener set
                // it; when shouldKeepStatusBar holds, neither branch touches the status bar and
                // the flag stays unchanged.
                if (this.statusBarLight && !AwemeSettings2.shouldKeepStatusBar()) {
                    StatusBarUtils2.setLightStatusBar(this.activity, false);
                    this.statusBarLight = !this.statusBarLight;
                }
            }
        }
    }


}
