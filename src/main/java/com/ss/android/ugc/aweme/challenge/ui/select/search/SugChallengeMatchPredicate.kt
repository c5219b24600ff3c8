/*
 * Provides a Guava predicate that checks whether a ChallengeItem's name exactly equals the keyword
 * stored with a suggestion list. TextUtils.equals treats two nulls as equal, so a null item or
 * null name matches only a null keyword.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import android.text.TextUtils

import com.google.common.base.Predicate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.challenge.model.SearchSugChallengeList
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem

class SugChallengeMatchPredicate(
  private val list: SearchSugChallengeList
) : Predicate<ChallengeItem> {
  override fun apply(input: ChallengeItem?): Boolean {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(input), this, robustRedirect, false, 61287)
    return if (proxyResult.isSupported) {
      // A Robust patch can override the match result.
      proxyResult.result as Boolean
    } else TextUtils.equals(
      input?.challengeName ?: null,
      list.keyword
    )
  }

  companion object {
    var robustRedirect: ChangeQuickRedirect? = null
  }
}
