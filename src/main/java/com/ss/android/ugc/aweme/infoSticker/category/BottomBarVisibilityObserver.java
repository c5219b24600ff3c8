/*
 * Observes a Boolean LiveData and toggles the controller's side panels, holding no state of its
 * own beyond the controller reference.
 */
package com.ss.android.ugc.aweme.infoSticker.category;

import android.view.View;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BottomBarVisibilityObserver implements Observer<Boolean> {

  public static ChangeQuickRedirect patchRedirect;

  final StickerCategoryController controller;

  public BottomBarVisibilityObserver(StickerCategoryController controller) {
    this.controller = controller;
  }

  @Override
  public void onChanged(Boolean value) {
    // When a Robust patch claims this call, the patch replaces the whole body.
    if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 127229).isSupported) {
      return;
    }

    if (value != null) {
      // True shows only the right panel. False uses INVISIBLE rather than GONE, so both panels
      // keep their layout space. Null changes nothing, which also avoids an unboxing exception.
      if (value) {
        controller.rightPanel.setVisibility(View.VISIBLE);
      } else {
        controller.leftPanel.setVisibility(View.INVISIBLE);
        controller.rightPanel.setVisibility(View.INVISIBLE);
      }
    }
  }
}
