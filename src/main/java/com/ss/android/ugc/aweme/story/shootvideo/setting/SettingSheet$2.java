/*
 * An animator listener that keeps a reference to its SettingSheet. When the animation ends it does
 * nothing beyond the base adapter's handling, unlike SettingSheet$3, which hides the panel.
 */
package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SettingSheet$2 extends AnimatorListenerAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final SettingSheet sheet;
  
  SettingSheet$2(SettingSheet paramSettingSheet) {
    this.sheet = paramSettingSheet;
  }
  
  @Override
  public final void onAnimationEnd(Animator paramAnimator) {
    if (PatchProxy.proxy(new Object[] { paramAnimator }, this, changeQuickRedirect, false, 190853).isSupported)
      return; 
    super.onAnimationEnd(paramAnimator);
  }
}
