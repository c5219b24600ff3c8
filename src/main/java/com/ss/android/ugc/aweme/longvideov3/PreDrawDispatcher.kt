/*
 * Runs prepareWindow on the V3 activity, then on API 21 and above fires the decor view's pre-draw
 * listeners immediately, swallowing any exception the dispatch throws.
 */
package com.ss.android.ugc.aweme.longvideov3

import android.os.Build

public object PreDrawDispatcher {
  /**
   * 关键方法，确保prepareWindow()执行之后执行dispatchOnPreDraw
   */
  @JvmStatic
  public fun dispatchPreDraw(v3: com.ss.android.ugc.aweme.longvideov3.LongVideoActivityV3): kotlin.Unit {
    v3.prepareWindow()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      kotlin.runCatching {
        v3.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw()
        Unit
      }
    }
  }
}
