/*
 * Animates the search bar into its wide state, one animator frame at a time, with animated
 * fraction f. The end text container slides out by distance times f, to the left in right-to-left
 * layouts. The search field container grows from the total width less 32 dp less distance, up to
 * the total width less 32 dp. On the frame where f is exactly 1, the linear search bar is hidden
 * and the relative one is shown.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;
import com.ss.android.ugc.aweme.utils.RtlUtils;

public final class SearchExpandAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BaseChooseMusicFragmentView fragmentView;
    private final int distance;
    private final ViewGroup.LayoutParams layoutParams;

    public SearchExpandAnimationListener(BaseChooseMusicFragmentView baseChooseMusicFragmentView, int distance, ViewGroup.LayoutParams layoutParams) {
        this.fragmentView = baseChooseMusicFragmentView;
        this.distance = distance;
        this.layoutParams = layoutParams;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, patchRedirect, false, 62838).isSupported) {
            BaseChooseMusicFragmentView baseChooseMusicFragmentView = this.fragmentView;
            int distance = this.distance;
            ViewGroup.LayoutParams layoutParams = this.layoutParams;
            if (!PatchProxy.proxy(new Object[]{distance, layoutParams, valueAnimator}, baseChooseMusicFragmentView, BaseChooseMusicFragmentView.patchRedirect, false, 62853).isSupported) {
                // Assumes the animator yields Float values; any other type throws
                // ClassCastException here.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                if (RtlUtils.isRtl(baseChooseMusicFragmentView.host.getContext())) {
                    // Example: with distance 200 and f 0.5 the translation is -100 in RTL and 100
                    // in LTR. At f = 1 the container sits a full distance away.
                    baseChooseMusicFragmentView.endTextContainer.setTranslationX(-distance * floatValue);
                } else {
                    baseChooseMusicFragmentView.endTextContainer.setTranslationX(distance * floatValue);
                }
                if (layoutParams != null) {
                    // Example: with totalWidth 1080, 16 dp as 48 px, distance 200 and f 0.5, the
                    // width is 1080 - 96 - 100 = 884, rising to 984 at f = 1.
                    layoutParams.width = (int) (baseChooseMusicFragmentView.totalWidth - UnitUtils.dp2px(16.0) * 2 - distance * (1.0F - floatValue));
                    baseChooseMusicFragmentView.mSearchEditTextContainer.setLayoutParams(layoutParams);
                }
                // Animation finished: swap the linear search bar for the relative one
                if (floatValue == 1.0F) {
                    baseChooseMusicFragmentView.mLinearSearch.setVisibility(View.GONE);
                    baseChooseMusicFragmentView.mRelativeSearch.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
