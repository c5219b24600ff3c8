/*
 * Passes a mode chosen in a PermissionItem up through SettingSheet$1 to its SettingSheet, which
 * shows the mode on its panel and stores it. Each of the three levels has its own patch hook, and
 * any of them can stop the update before it reaches the sheet.
 */
package com.ss.android.ugc.aweme.story.shootvideo.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModeSelectListener implements PermissionItem.OnValueChangedListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final SettingSheet$1 owner;
  
  ModeSelectListener(SettingSheet$1 paramSettingSheet$1) {
    this.owner = paramSettingSheet$1;
  }
  
  @Override
  public final void onValueChanged(int paramInt) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 190847).isSupported)
      return; 
    SettingSheet$1 callback = this.owner;
    if (!PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt) }, callback, SettingSheet$1.changeQuickRedirect, false, 190849).isSupported) {
      SettingSheet sheet = callback.this$0;
      if (!PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt) }, sheet, SettingSheet.changeQuickRedirect, false, 190865).isSupported) {
        // The panel is updated first and the field second, so when neither hook intervenes,
        // sheet.mode matches the mode the panel shows.
        sheet.panel.setMode(paramInt);
        sheet.mode = paramInt;
      } 
    } 
  }
}
