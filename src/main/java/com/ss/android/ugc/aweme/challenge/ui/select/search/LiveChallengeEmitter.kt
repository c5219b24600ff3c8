/*
 * Binds a chosen challenge to the current live room and emits the outcome as a single
 * LiveChallenge. On subscribe it builds RoomHashTagParams and calls the live delegate's
 * updateBroadcastRoomHashTag. The listener emits one item and completes on both paths. On success
 * the item is a filled challenge carrying selfDef; on failure it is an empty Challenge. Downstream
 * code therefore tells the two apart by cid, not by an error signal.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.challenge.model.LiveChallenge
import com.ss.android.ugc.aweme.challenge.service.LiveChallengeDelegate
import com.ss.android.ugc.aweme.challenge.service.RoomHashTagParams
import com.ss.android.ugc.aweme.challenge.service.ChallengeSelectListener
import com.ss.android.ugc.aweme.discover.model.Challenge

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LiveChallengeEmitter(
  private val presenter: ChallengeSearchPresenter,
  private val cid: String?,
  private val challengeId: String,
  private val challengeName: String,
  private val selfDef: Boolean
) : ObservableOnSubscribe<LiveChallenge> {
  override fun subscribe(emitter: ObservableEmitter<LiveChallenge>) {
    if (PatchProxy.proxy(arrayOf<Any?>(emitter), this, robustRedirect, false, 61297).isSupported) {
      return
    }
    // The room id and the previous cid fall back to 0 when they are null or not numeric; for
    // example, a roomId of "abc" gives 0L. challengeId is parsed with toLong, which throws on
    // non-numeric text. Observable.create forwards an exception thrown from subscribe to onError.
    val roomHashTagParams = RoomHashTagParams(
      presenter.params.roomId?.toLongOrNull() ?: 0L,
      cid?.toLongOrNull() ?: 0L,
      challengeId.toLong(),
      challengeName
    )
    // Reads the presenter's lazily created live delegate unless a patch supplies it
    val delegateResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), presenter, ChallengeSearchPresenter.robustRedirect, false, 61302)
    val liveDelegate = if (delegateResult.isSupported) delegateResult.result else presenter.liveDelegate.value
    (liveDelegate as LiveChallengeDelegate)
      .updateBroadcastRoomHashTag(
        roomHashTagParams,
        object : ChallengeSelectListener {
          // Success rebuilds the Challenge from the constructor's id and name rather than reading
          // anything back. selfDef is passed through so the consumer can label where the challenge
          // came from.
          override fun onSuccess() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, robustRedirect, false, 61295).isSupported) {
              return
            }
            val challenge = Challenge()
            challenge.cid = challengeId
            challenge.challengeName = challengeName
            val liveChallenge = LiveChallenge()
            liveChallenge.challenge = challenge
            liveChallenge.isSelfDef = selfDef
            emitter.onNext(liveChallenge)
            emitter.onComplete()
          }

          // Failure goes through onNext rather than onError, so error consumers never see it. The
          // emitted Challenge has no cid set, which the select consumer reads as failure.
          override fun onFailed() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, robustRedirect, false, 61296).isSupported) {
              return
            }
            val liveChallenge = LiveChallenge()
            liveChallenge.challenge = Challenge()
            emitter.onNext(liveChallenge)
            emitter.onComplete()
          }
        }
      )
  }

  companion object {
    var robustRedirect: ChangeQuickRedirect? = null
  }
}
