/*
 * Handles an error raised in the select chain. It reports the throwable's message under the
 * ChallengeSelect tag, then hides loading and shows the error view if a view is attached.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter

import io.reactivex.functions.Consumer

class SelectErrorConsumer(
  private val presenter: ChallengeSearchPresenter
) : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, robustRedirect, false, 61282).isSupported) {
      return
    }
    ExceptionReporter.report(3, "ChallengeSelect", throwable.message)
    (presenter.mView as ChallengeSelectView?)?.showLoading(false)
    (presenter.mView as ChallengeSelectView?)?.showError()
  }

  companion object {
    var robustRedirect: ChangeQuickRedirect? = null
  }
}
