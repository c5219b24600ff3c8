/*
 * Runnable that hides the soft keyboard for the controller's search input when run. The controller
 * must be non-null by then, or the !! throws a NullPointerException.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils

internal class HideKeyboardRunnable(
    private val controller: SearchController?) : Runnable {
  override fun run() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61273).isSupported) {
      return
    }
    KeyboardUtils.hideKeyboard(controller!!.searchInput)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
