/*
 * Turns a challenge picked from search results into an Observable of LiveChallenge, for use as an
 * RxJava mapping step. When the presenter's params mark the user as living, it posts the loading
 * indicator to the main thread and returns the presenter's live observable. That observable binds
 * the challenge to the room. Otherwise it wraps the challenge at once and marks it as not
 * self-defined.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.base.utils.MainThreadExecutor
import com.ss.android.ugc.aweme.challenge.model.LiveChallenge
import com.ss.android.ugc.aweme.discover.model.Challenge

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class ChallengeSelectMapper(
  val presenter: ChallengeSearchPresenter,
  private val existingChallenge: Challenge?
) : Function<Challenge, ObservableSource<out LiveChallenge>> {
  override fun apply(challenge: Challenge): ObservableSource<out LiveChallenge> {
    // A Robust patch held in robustRedirect can supply the whole result. The normal path runs only
    // when isSupported is false.
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(challenge), this, robustRedirect, false, 61286)
    if (proxyResult.isSupported) {
      return proxyResult.result as Observable<LiveChallenge>
    }
    // The loading indicator is posted, not shown directly, because apply can run on any thread the
    // chain uses. The previously selected challenge's cid may be null and is passed along
    // unchanged.
    if (presenter.params.isLiving) {
      MainThreadExecutor.post(ShowLoadingRunnable(this))
      return presenter.liveChallengeObservable(
        existingChallenge?.cid,
        challenge.cid,
        challenge.challengeName,
        false
      )
    }
    val liveChallenge = LiveChallenge()
    liveChallenge.challenge = challenge
    liveChallenge.isSelfDef = false
    return Observable.just(liveChallenge)
  }

  companion object {
    var robustRedirect: ChangeQuickRedirect? = null
  }
}
