/*
 * Runs one live-room hashtag update at a time for a clicked challenge. handleClick builds an Rx
 * chain in which RoomHashTagSubscriber performs the update and emits a Boolean, and
 * RecommendChallengeTransformer is composed onto the stream. HolderRefreshAction refreshes the row
 * when the stream terminates, and the result and error consumers notify the listener. The
 * requesting flag is set and cleared by the subscriber and turns away new clicks while an update
 * is running. The live delegate used for the update is created once, on first access.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.recommend

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.ChallengeDetailProvicer
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.challenge.service.ChallengeSelectListener
import com.ss.android.ugc.aweme.challenge.service.LiveChallengeDelegate
import com.ss.android.ugc.aweme.challenge.ui.select.log.RecommendChallengeTransformer
import com.ss.android.ugc.aweme.common.presenter.BasePresenter
import com.ss.android.ugc.aweme.discover.model.Challenge
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class RecommendChallengePresenter : BasePresenter<RecommendChallengeListModel>() {
    /**
     * Holds the chain from the latest accepted click; it is replaced on each accepted click and
     * disposed in unBindModel.
     */
    var disposable: Disposable? = null
    /**
     * Written by RoomHashTagSubscriber: true while the server call runs and false once the call
     * reports back. It stays false for rooms that are not living, so clicks on those rooms are
     * never turned away.
     */
    var requesting = false

    /**
     * Updates the live room hashtag for the clicked challenge; ignored while an update is running.
     *
     * @param params 入口的参数
     * @param challengeSelectListener success or fail
     */
    fun handleClick(
        holder: ChallengeRecommendViewHolder,
        params: ChallengeSelectParams,
        currentChallenge: Challenge?,
        challenge: Challenge,
        challengeSelectListener: ChallengeSelectListener
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    holder,
                    params,
                    currentChallenge,
                    challenge,
                    challengeSelectListener
                ),
                this,
                patchRedirect,
                false,
                61238
            ).isSupported
        ) {
            return
        }
        if (requesting) return
        requesting = false
        // Any earlier chain is disposed before a new one starts, so only the latest click's result
        // reaches a listener.
        this.disposable?.dispose()
        this.disposable =
            Observable.create(
                RoomHashTagSubscriber(
                    this,
                    params,
                    holder,
                    currentChallenge,
                    challenge
                )
            )
                .compose(RecommendChallengeTransformer())
                .doOnTerminate(HolderRefreshAction(holder))
                .subscribe(
                    RoomHashTagResultConsumer(challengeSelectListener),
                    RoomHashTagErrorConsumer(challengeSelectListener)
                )
    }

    override fun unBindModel() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 61239).isSupported) {
            return
        }
        super.unBindModel()
        // Disposing here keeps a pending update from reaching the listener or the holder after the
        // panel is destroyed.
        this.disposable?.dispose()
    }

    /**
     * Built on first use through ChallengeDetailProvicer and reused afterwards; Kotlin's default
     * lazy runs this block only once, even across threads.
     */
    private val lazyLiveDelegate: Lazy<LiveChallengeDelegate> = lazy {

        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 61237)
        if (result.isSupported) {
            return@lazy result.result as LiveChallengeDelegate
        }
        ChallengeDetailProvicer.instance.createLiveChallengeDelegate()
    }

    /**
     * Each read goes through a patch check first and then falls back to the lazily created
     * delegate.
     */
    val liveDelegate: LiveChallengeDelegate
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 61240)
            if (result.isSupported) {
                return result.result as LiveChallengeDelegate
            }
            return lazyLiveDelegate.value
        }

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
