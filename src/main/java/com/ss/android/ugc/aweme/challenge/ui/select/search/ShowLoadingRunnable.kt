/*
 * Shows the loading indicator on the main thread for ChallengeSelectMapper's live branch, reaching
 * the view through the mapper's presenter.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowLoadingRunnable(
  private val mapper: ChallengeSelectMapper
) : Runnable {
  override fun run() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, robustRedirect, false, 61285).isSupported) {
      return
    }
    (mapper.presenter.mView as ChallengeSelectView).showLoading(true)
  }

  companion object {
    var robustRedirect: ChangeQuickRedirect? = null
  }
}
