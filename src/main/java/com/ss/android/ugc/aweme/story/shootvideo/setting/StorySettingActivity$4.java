/*
 * A bottom sheet callback that closes its StorySettingActivity once the sheet reaches the hidden
 * state; slide progress is ignored.
 */
package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.design.widget.ViewPagerBottomSheetBehavior;

public final class StorySettingActivity$4 extends ViewPagerBottomSheetBehavior.BottomSheetCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final StorySettingActivity settingActivity;
  
  StorySettingActivity$4(StorySettingActivity paramStorySettingActivity) {
    this.settingActivity = paramStorySettingActivity;
  }
  
  @Override
  public final void onSlide(View paramView, float paramFloat) {}
  
  @Override
  public final void onStateChanged(View paramView, int paramInt) {
    if (PatchProxy.proxy(new Object[] { paramView, Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 190824).isSupported)
      return; 
    // 5: the sheet has been hidden
    if (paramInt != 5)
      return; 
    // sheetDismissed is set before finish is called, so any activity code that runs while
    // finishing already sees the sheet as dismissed.
    this.settingActivity.sheetDismissed = true;
    this.settingActivity.finish();
  }
}
