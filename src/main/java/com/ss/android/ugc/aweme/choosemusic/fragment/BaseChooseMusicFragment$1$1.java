/*
 * Animation listener that hides the selected-music view once its hide animation ends; start and
 * repeat events are ignored.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseChooseMusicFragment$1$1 implements Animation.AnimationListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The click listener that started the animation; the fragment and its selectedMusicView are
     * reached through it.
     */
    final BaseChooseMusicFragment$1 outer;

    BaseChooseMusicFragment$1$1(BaseChooseMusicFragment$1 outer) {
        this.outer = outer;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * The whole body is skipped when the redirect reports the call as supported.
     */
    public void onAnimationEnd(Animation animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 62231).isSupported) {
            // GONE rather than INVISIBLE, so the view also stops taking up layout space.
            this.outer.fragment.selectedMusicView.setVisibility(View.GONE);
        }
    }
}
