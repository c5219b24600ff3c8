/*
 * Wraps one suggestion search for a fixed keyword as a Callable. The presenter's searchSug runs
 * only when call is invoked, on the calling thread, not when the object is built.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.challenge.model.SearchSugChallengeList

import java.util.concurrent.Callable

class SearchSugCallable(
  private val presenter: ChallengeSearchPresenter,
  private val keyword: String
) : Callable<SearchSugChallengeList> {
  override fun call(): SearchSugChallengeList {
    // A patch gets no arguments, so it can reach the keyword only through this instance.
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, robustRedirect, false, 61288)
    return if (proxyResult.isSupported) {
      proxyResult.result as SearchSugChallengeList
    } else presenter.searchSug(keyword)
  }

  companion object {
    var robustRedirect: ChangeQuickRedirect? = null
  }
}
