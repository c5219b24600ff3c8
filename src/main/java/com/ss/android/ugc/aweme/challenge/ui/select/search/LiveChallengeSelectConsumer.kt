/*
 * Handles the LiveChallenge at the end of the select chain. It first hides the loading indicator.
 * A cid that parses above zero counts as success: it logs an event and passes the challenge to the
 * presenter's select callback. Anything else counts as failure and is shown on the view.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.model.LiveChallenge
import com.ss.android.ugc.aweme.challenge.ui.select.log.SearchEventLogger
import com.ss.android.ugc.aweme.challenge.ui.select.logging.SelfDefinedSuccessEvent

import io.reactivex.functions.Consumer

class LiveChallengeSelectConsumer(
  private val presenter: ChallengeSearchPresenter
) : Consumer<LiveChallenge> {
  override fun accept(challenge: LiveChallenge) {
    if (PatchProxy.proxy(arrayOf<Any?>(challenge), this, robustRedirect, false, 61281).isSupported) {
      return
    }
    (presenter.mView as ChallengeSelectView?)?.showLoading(false)
    // Null, non-numeric, zero and negative cids all fall to the error branch. For example, the
    // empty Challenge emitted after a failed binding has no cid and yields 0.
    if ((challenge.challenge?.cid?.toLongOrNull() ?: 0L) > 0) {
      // Reports the self-defined success event unless a patch handles it
      val entranceType = presenter.params.entranceType
      if (!PatchProxy.proxy(arrayOf<Any?>(challenge, entranceType), SearchEventLogger, SearchEventLogger.robustRedirect, false, 61318).isSupported) {
        SearchEventLogger.logEvent(
          "livesdk_self_defined_success",
          SelfDefinedSuccessEvent(entranceType, challenge)
        )
      }
      // The source label is self_defined for challenges the user created and search for challenges
      // picked from results.
      presenter.selectCallback.onChallengeSelectSuccess(
        challenge.challenge,
        if (challenge.isSelfDef) "self_defined" else "search",
        true
      )
    } else {
      (presenter.mView as ChallengeSelectView?)?.showError()
    }
  }

  companion object {
    var robustRedirect: ChangeQuickRedirect? = null
  }
}
