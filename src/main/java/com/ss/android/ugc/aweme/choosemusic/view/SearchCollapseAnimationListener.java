/*
 * Animates the search bar into its narrow state, one animator frame at a time, with the animated
 * value as a fraction f. The end text container slides by distance times (1 - f), mirrored for
 * right-to-left layouts. At the same time the search field container shrinks to the total width,
 * less 16 dp per side, less distance times f. Its steps mirror SearchExpandAnimationListener with
 * f and 1 - f swapped.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;
import com.ss.android.ugc.aweme.utils.RtlUtils;

public final class SearchCollapseAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BaseChooseMusicFragmentView fragmentView;
    private final int distance;
    private final ViewGroup.LayoutParams layoutParams;

    public SearchCollapseAnimationListener(BaseChooseMusicFragmentView baseChooseMusicFragmentView, int distance, ViewGroup.LayoutParams layoutParams) {
        this.fragmentView = baseChooseMusicFragmentView;
        this.distance = distance;
        this.layoutParams = layoutParams;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, patchRedirect, false, 62837).isSupported) {
            BaseChooseMusicFragmentView baseChooseMusicFragmentView = this.fragmentView;
            int distance = this.distance;
            ViewGroup.LayoutParams layoutParams = this.layoutParams;
            if (!PatchProxy.proxy(new Object[]{distance, layoutParams, valueAnimator}, baseChooseMusicFragmentView, BaseChooseMusicFragmentView.patchRedirect, false, 62860).isSupported) {
                // Assumes the animator yields Float values, as ValueAnimator.ofFloat does; any
                // other type throws ClassCastException here.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                if (RtlUtils.isRtl(baseChooseMusicFragmentView.host.getContext())) {
                    // Example: with distance 200 and f 0.25 the translation is -150 in RTL and 150
                    // in LTR. It reaches 0 at f = 1, where the container rests in place.
                    baseChooseMusicFragmentView.endTextContainer.setTranslationX(distance * (floatValue - 1.0F));
                } else {
                    baseChooseMusicFragmentView.endTextContainer.setTranslationX(distance * (1.0F - floatValue));
                }
                // Without layout params only the slide runs and the field width stays unchanged.
                if (layoutParams != null) {
                    // Example: with totalWidth 1080, 16 dp as 48 px, distance 200 and f 0.5, the
                    // width is 1080 - 96 - 100 = 884, falling to 784 at f = 1. Setting the params
                    // again requests a new layout.
                    layoutParams.width = (int) (baseChooseMusicFragmentView.totalWidth - UnitUtils.dp2px(16.0) * 2 - distance * floatValue);
                    baseChooseMusicFragmentView.mSearchEditTextContainer.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
