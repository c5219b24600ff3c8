/*
 * Passes each touch on a tab view to the controller, together with the CategoryTabItem it was
 * created for, so the presenter can react to presses on that specific tab.
 */
package com.ss.android.ugc.aweme.infoSticker.category;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TabTouchListener implements View.OnTouchListener {

  public static ChangeQuickRedirect patchRedirect;
  private final StickerCategoryController controller;
  private final CategoryTabItem tab;

  TabTouchListener(StickerCategoryController controller, CategoryTabItem tab) {
    this.controller = controller;
    this.tab = tab;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, patchRedirect, false, 127226);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // The controller returns false, leaving the event unconsumed so click handling still runs.
    return controller.onTouchTab(tab, v, event);
  }
}
