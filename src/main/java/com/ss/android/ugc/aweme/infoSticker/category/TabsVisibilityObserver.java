/*
 * Shows or hides the left panel and the tab strip together when an observed Boolean changes. True
 * makes both visible, and false sets both GONE so they take no layout space.
 */
package com.ss.android.ugc.aweme.infoSticker.category;

import android.view.View;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabsVisibilityObserver implements Observer<Boolean> {

  public static ChangeQuickRedirect patchRedirect;

  final StickerCategoryController controller;

  public TabsVisibilityObserver(StickerCategoryController controller) {
    this.controller = controller;
  }

  @Override
  public void onChanged(Boolean value) {
    if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 127230).isSupported) {
      return;
    }

    // A null value is ignored, which keeps the current visibility and avoids an unboxing
    // exception.
    if (value != null) {
      if (value) {
        controller.leftPanel.setVisibility(View.VISIBLE);
        controller.tabLayout.setVisibility(View.VISIBLE);
      } else {
        controller.leftPanel.setVisibility(View.GONE);
        controller.tabLayout.setVisibility(View.GONE);
      }
    }
  }
}
