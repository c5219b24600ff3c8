/*
 * Removes a view from its parent FrameLayout once the animator it listens to finishes, so a
 * temporary animated view does not stay in the layout.
 */
package com.ss.android.ugc.aweme.commerce.service.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Android also calls onAnimationEnd after a cancel, so the view is removed when the animation is
 * cancelled as well as when it completes.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final FrameLayout layout;
  
  final View view;
  
  AnimationEndListener(FrameLayout layout, View view) {
    this.layout = layout;
    this.view = view;
  }
  
  @Override
  public final void onAnimationEnd(Animator animation) {
    // If PatchProxy reports the call as handled, the view is left in place and nothing else runs.
    if (PatchProxy.proxy(new Object[] { animation }, this, changeQuickRedirect, false, 70983).isSupported)
      return; 
    this.layout.removeView(this.view);
  }
}
