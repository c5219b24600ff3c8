/*
 * setupTabLayout posts this for right-to-left locales. It runs scrollToStart on the UI thread
 * after work already queued there, which gives the new tabs a chance to be laid out first.
 */
package com.ss.android.ugc.aweme.infoSticker.category;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabScrollRunnable implements Runnable {

  public static ChangeQuickRedirect patchRedirect;
  private final StickerCategoryController controller;

  TabScrollRunnable(StickerCategoryController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127227).isSupported) {
      return;
    }

    controller.scrollToStart();
  }
}
