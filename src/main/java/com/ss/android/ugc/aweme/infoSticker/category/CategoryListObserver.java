/*
 * Forwards each category list published by an observed LiveData to the controller, which builds
 * the tab contents from it.
 */
package com.ss.android.ugc.aweme.infoSticker.category;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.List;

public final class CategoryListObserver implements Observer<List<EffectCategoryResponse>> {

  public static ChangeQuickRedirect patchRedirect;

  private final StickerCategoryController controller;

  public CategoryListObserver(StickerCategoryController controller) {
    this.controller = controller;
  }

  @Override
  public final void onChanged(List<EffectCategoryResponse> data) {
    if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 127225).isSupported) {
      return;
    }

    // The controller keeps the list, even when it is null or empty, for later index lookups in
    // reportCategorySwitch, and adds one tab per element.
    controller.setupTabLayout(data);
  }
}
