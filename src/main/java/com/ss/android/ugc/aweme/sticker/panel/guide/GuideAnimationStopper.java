/*
 * A Runnable that stops the owner's guide animation if it is still running. When the owner's guide
 * item has looping enabled, it then posts the item's guide runnable on the guide view, which
 * starts the guide again.
 */
package com.ss.android.ugc.aweme.sticker.panel.guide;

import android.graphics.drawable.Animatable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuideAnimationStopper implements Runnable {

	public static ChangeQuickRedirect changeQuickRedirect;

	private final GuideAnimationListener owner;
	private final Animatable animatable;

	GuideAnimationStopper(GuideAnimationListener owner, Animatable animatable) {
		this.owner = owner;
		this.animatable = animatable;
	}

	@Override
	public final void run() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185629).isSupported) {
			return;
		}
		// The owner's own proxy hook is checked first. The stop and repost happen only when no
		// patch handles the call and the animation is running, so an animation that has already
		// ended is never reposted.
		if (!PatchProxy.proxy(new Object[]{animatable}, owner, GuideAnimationListener.changeQuickRedirect, false, 185632).isSupported
				&& animatable.isRunning()) {
			animatable.stop();
			if (owner.guideItem.loopEnabled) {
				owner.guideItem.guideView.post(owner.guideItem.guideRunnable);
			}
		}
	}
}
