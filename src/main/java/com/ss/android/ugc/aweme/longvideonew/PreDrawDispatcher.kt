/*
 * Calls prepareWindow, then on Lollipop and newer dispatches pre-draw on the decor view's tree
 * observer at once; exceptions from that dispatch are caught and dropped.
 */
package com.ss.android.ugc.aweme.longvideonew

import android.os.Build

public object PreDrawDispatcher {
  /**
   * 关键方法，确保prepareWindow()执行之后执行dispatchOnPreDraw
   */
  @JvmStatic
  public fun dispatchPreDraw(activity: com.ss.android.ugc.aweme.longvideonew.LongVideoActivity): kotlin.Unit {
    activity.prepareWindow()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      kotlin.runCatching {
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw()
        Unit
      }
    }
  }
}
