/*
 * An animator listener that hides its SettingSheet's panel once the animation it is attached to
 * finishes.
 */
package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SettingSheet$3 extends AnimatorListenerAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final SettingSheet sheet;
  
  SettingSheet$3(SettingSheet paramSettingSheet) {
    this.sheet = paramSettingSheet;
  }
  
  @Override
  public final void onAnimationEnd(Animator paramAnimator) {
    if (PatchProxy.proxy(new Object[] { paramAnimator }, this, changeQuickRedirect, false, 190854).isSupported)
      return; 
    // Hiding only at the end keeps the panel visible for the whole animation, and GONE also takes
    // it out of layout.
    this.sheet.panel.setVisibility(View.GONE);
    super.onAnimationEnd(paramAnimator);
  }
}
