/*
 * Runnable that moves focus to the controller's search input when run. A null controller makes the
 * !! throw a NullPointerException.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class RequestFocusRunnable(
    private val controller: SearchController?) : Runnable {
  override fun run() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61272).isSupported) {
      return
    }
    controller!!.searchInput.requestFocus()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
