/*
 * Filters the keyword stream before suggestion searches, letting only non-empty keywords through.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.base.utils.MainThreadExecutor

import io.reactivex.functions.Predicate

class KeywordPredicate(val presenter: ChallengeSearchPresenter) : Predicate<String> {
  override fun test(keyWord: String): Boolean {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(keyWord), this, robustRedirect, false, 61291)
    return if (proxyResult.isSupported) {
      proxyResult.result as Boolean
    } else keyWord.isNotEmpty().also {
      if (!it) {
        MainThreadExecutor.post(
          ClearSugRunnable(
            this
          )
        )
      }
      presenter.sugCache = null
    }
  }

  companion object {
    var robustRedirect: ChangeQuickRedirect? = null
  }
}
