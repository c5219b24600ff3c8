/*
 * A callback that holds the seven arguments needed to open StorySettingActivity and opens it with
 * them when the user confirms; cancelling does nothing.
 */
package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.port.in.SettingsBridge;

public final class StorySettingActivity$1 implements SettingsBridge.MusicActionCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final Activity activity;
  
  final int mode;
  
  final int value;
  
  final boolean enabled;
  
  final int limit;
  
  final boolean visible;
  
  final boolean locked;
  
  /**
   * The values are captured at construction so that onConfirm can launch later with exactly these
   * arguments, passed in the same order that launch takes them.
   */
  StorySettingActivity$1(Activity paramActivity, int paramInt1, int paramInt2, boolean paramBoolean1, int paramInt3, boolean paramBoolean2, boolean paramBoolean3) {
    this.activity = paramActivity;
    this.mode = paramInt1;
    this.value = paramInt2;
    this.enabled = paramBoolean1;
    this.limit = paramInt3;
    this.visible = paramBoolean2;
    this.locked = paramBoolean3;
  }
  
  @Override
  public final void onCancel() {}
  
  @Override
  public final void onConfirm() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190819).isSupported)
      return; 
    StorySettingActivity.launch(this.activity, this.mode, this.value, this.enabled, this.limit, this.visible, this.locked);
  }
}
