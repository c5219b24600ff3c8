/*
 * Copies an observed Boolean into the controller's canSwitchTab flag, which TabClickListener also
 * sets to false after each tap.
 */
package com.ss.android.ugc.aweme.infoSticker.category;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SelectionFlagObserver implements Observer<Boolean> {

  public static ChangeQuickRedirect patchRedirect;

  final StickerCategoryController controller;

  public SelectionFlagObserver(StickerCategoryController controller) {
    this.controller = controller;
  }

  @Override
  public void onChanged(Boolean value) {
    if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 127228).isSupported) {
      return;
    }

    // A null value leaves the previous flag in place, since auto-unboxing null into the boolean
    // field would throw.
    if (value != null) {
      controller.canSwitchTab = value;
    }
  }
}
