/*
 * Shows or hides the left panel and the tab strip together from an observed Boolean. GONE frees
 * their layout space, and null leaves both as they are.
 */
package com.ss.android.ugc.aweme.infoSticker.category;

import android.view.View;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabsVisibilityAltObserver implements Observer<Boolean> {

  public static ChangeQuickRedirect patchRedirect;

  /**
   * This field has no constructor parameter, so it must be assigned before any value is delivered.
   */
  StickerCategoryController controller;

  @Override
  public void onChanged(Boolean value) {
    if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 127231).isSupported) {
      return;
    }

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
