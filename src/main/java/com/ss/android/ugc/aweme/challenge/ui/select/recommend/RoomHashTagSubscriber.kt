/*
 * Performs the hashtag update for one click as the source of an Rx Observable of Boolean. For a
 * living room with a numeric, non-zero id, it shows the row's loading view on the main thread and
 * marks the presenter as requesting. It then asks the live delegate to move the room's hashtag
 * from the current challenge to the clicked one. The delegate's callback clears the flag, emits
 * true or false, and completes the stream. Otherwise it emits true at once and completes, without
 * any server call.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.recommend

import android.view.View
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.MainThreadExecutor
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.challenge.service.ChallengeSelectListener
import com.ss.android.ugc.aweme.challenge.service.RoomHashTagParams
import com.ss.android.ugc.aweme.discover.model.Challenge
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class RoomHashTagSubscriber(
    private val presenter: RecommendChallengePresenter,
    private val params: ChallengeSelectParams,
    private val holder: ChallengeRecommendViewHolder,
    private val currentChallenge: Challenge?,
    private val challenge: Challenge
) : ObservableOnSubscribe<Boolean> {
    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(emitter),
                this,
                com.ss.android.ugc.aweme.challenge.ui.select.recommend.RoomHashTagSubscriber.Companion.patchRedirect,
                false,
                61232
            ).isSupported
        ) {
            return
        }
        // A missing or non-numeric room id becomes 0; for example, "abc" gives 0L, which takes the
        // branch without a request.
        var roomId = params.roomId?.toLongOrNull() ?: 0L
        // Only a running live room needs its hashtag updated on the server
        if (params.isLiving && roomId != 0L) {
            // Posted so the loading state is set on the main thread, whatever thread this
            // subscribe call runs on.
            MainThreadExecutor.post(Runnable {
                if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        com.ss.android.ugc.aweme.challenge.ui.select.recommend.RoomHashTagSubscriber.Companion.patchRedirect,
                        false,
                        61229
                    ).isSupported
                ) {
                    return@Runnable
                }
                if (!PatchProxy.proxy(
                        arrayOf<Any>(),
                        holder,
                        ChallengeRecommendViewHolder.Companion.patchRedirect,
                        false,
                        61246
                    ).isSupported
                ) {
                    UIUtils.setViewVisibility(
                        holder.loadingView,
                        View.VISIBLE
                    )
                    // The select label is cleared while the loader shows; HolderRefreshAction sets
                    // the selected state again once the stream ends.
                    holder.selectText.text = ""
                }
            })

            // A cid that is missing or not numeric is sent as 0, and a null current challenge also
            // gives 0 for the old id; for example, no current challenge and a new cid of "123"
            // give 0 and 123.
            val hashTagParams = RoomHashTagParams(
                roomId,
                currentChallenge?.cid?.toLongOrNull() ?: 0L,
                challenge.cid?.toLongOrNull() ?: 0L,
                challenge.challengeName
            )
            // Set before the call, so clicks that arrive while it runs return early in
            // handleClick.
            presenter.requesting = true
            presenter.liveDelegate.updateBroadcastRoomHashTag(
                hashTagParams,
                object : ChallengeSelectListener {
                    override fun onSuccess() {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(),
                                this,
                                com.ss.android.ugc.aweme.challenge.ui.select.recommend.RoomHashTagSubscriber.Companion.patchRedirect,
                                false,
                                61230
                            ).isSupported
                        ) {
                            return
                        }
                        // The flag is cleared before emitting, so anything triggered by the
                        // emission already sees the presenter as free.
                        presenter.requesting = false
                        emitter.onNext(true)
                        emitter.onComplete()

                    }

                    override fun onFailed() {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(),
                                this,
                                com.ss.android.ugc.aweme.challenge.ui.select.recommend.RoomHashTagSubscriber.Companion.patchRedirect,
                                false,
                                61231
                            ).isSupported
                        ) {
                            return
                        }
                        presenter.requesting = false
                        // Failure is delivered as a false value rather than as an Rx error, so the
                        // stream still completes normally.
                        emitter.onNext(false)
                        emitter.onComplete()
                    }
                })
        } else {
            // Rooms that are not living, or that have no usable id, get true at once, with no
            // loading view and no server call.
            emitter.onNext(true)
            emitter.onComplete()
        }

    }
}
