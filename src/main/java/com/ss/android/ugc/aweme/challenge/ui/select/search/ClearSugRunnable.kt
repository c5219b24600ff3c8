/*
 * Clears the suggestion list on the main thread after KeywordPredicate sees an empty keyword. It
 * reaches the view through the predicate's presenter and does nothing when no view is attached.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ClearSugRunnable(private val predicate: KeywordPredicate) : Runnable {
  override fun run() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, robustRedirect, false, 61290).isSupported) {
      return
    }
    (predicate.presenter.mView as ChallengeSelectView?)?.clearSugChallenges()
  }

  companion object {
    var robustRedirect: ChangeQuickRedirect? = null
  }
}
