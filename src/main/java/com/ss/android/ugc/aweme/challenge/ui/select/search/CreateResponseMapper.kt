/*
 * Turns the response from creating a challenge into an Observable of LiveChallenge. A failed
 * response yields a LiveChallenge that wraps an empty Challenge. LiveChallengeSelectConsumer later
 * treats that as an error, because its cid does not parse above zero. A successful response is
 * either bound to the live room through the presenter or wrapped directly and flagged as
 * self-defined.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.challenge.model.ChallengeCreateResponse
import com.ss.android.ugc.aweme.challenge.model.LiveChallenge
import com.ss.android.ugc.aweme.discover.model.Challenge

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class CreateResponseMapper(
  val presenter: ChallengeSearchPresenter,
  private val existingChallenge: Challenge?
) : Function<ChallengeCreateResponse, ObservableSource<out LiveChallenge>> {
  override fun apply(createResponse: ChallengeCreateResponse): ObservableSource<out LiveChallenge> {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(createResponse), this, CreateResponseMapper.robustRedirect, false, 61284)
    if (proxyResult.isSupported) {
      return proxyResult.result as Observable<LiveChallenge>
    }
    // Both checks must pass for a success. For example, statusCode 0 with challengeId 0 still
    // takes the failure branch.
    return if (createResponse.statusCode != 0 || createResponse.challengeId == 0L) {
      val liveChallenge = LiveChallenge()
      liveChallenge.challenge = Challenge()
      Observable.just(liveChallenge)
    } else {
      if (presenter.params.isLiving) {
        // While living, the created challenge is also bound to the broadcast room
        presenter.liveChallengeObservable(
          existingChallenge?.cid,
          createResponse.challengeId.toString(),
          createResponse.challengeName,
          true
        )
      } else {
        // The numeric id is stored as a string cid, so 12345L becomes "12345".
        // LiveChallengeSelectConsumer parses this string back to decide success.
        val challenge = Challenge()
        challenge.cid = createResponse.challengeId.toString()
        challenge.challengeName = createResponse.challengeName
        val liveChallenge = LiveChallenge()
        liveChallenge.isSelfDef = true
        liveChallenge.challenge = challenge
        Observable.just(liveChallenge)
      }
    }
  }

  companion object {
    var robustRedirect: ChangeQuickRedirect? = null
  }
}
