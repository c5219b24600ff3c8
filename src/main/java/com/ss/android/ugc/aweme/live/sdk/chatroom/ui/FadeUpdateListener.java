/*
 * Applies each frame of the fade animator to a ViewFadeController. It stores the animated value in
 * the controller's alpha field. Then, unless the controller's state is 0, it splits that value
 * into opposite alphas for the controller's views and its container. The controller's own patch
 * hooks are checked before that logic runs inline here.
 */
package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ViewFadeController controller;

    FadeUpdateListener(ViewFadeController controller2) {
        this.controller = controller2;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 132019).isSupported) {
            ViewFadeController viewFadeController = this.controller;
            if (!PatchProxy.proxy(new Object[]{animation}, viewFadeController, ViewFadeController.patchRedirect, false, 132029).isSupported) {
                viewFadeController.alpha = ((Float) animation.getAnimatedValue()).floatValue();
                if (!PatchProxy.proxy(new Object[0], viewFadeController, ViewFadeController.patchRedirect, false, 132025).isSupported && viewFadeController.state != 0) {
                    // With the animator moving between 0.5 and 1.0, a value of 0.75 gives views (1
                    // - 0.75) / 0.5 = 0.5 and the container 0.5. A value of 1.0 gives views 0 and
                    // container 1, and 0.5 gives views 1 and container 0.
                    viewFadeController.setViewsAlpha((1.0f - viewFadeController.alpha) / 0.5f);
                    viewFadeController.container.setAlpha(1.0f - ((1.0f - viewFadeController.alpha) / 0.5f));
                }
            }
        }
    }
}
