/*
 * Handles the finished challenge-detail fetch task and reports the outcome through
 * IChallengeDetailService.ChallengeDetailCallback. When the fetched challenge has connected music,
 * onChallengeFetched receives it first, and onFetchFinished then gets null for both the id and the
 * music. In every other case, including a cancelled or failed task, onFetchFinished gets the
 * challenge id and music the continuation was built with. onFetchFinished is called last, once per
 * run, along with a commerce flag.
 */
package com.ss.android.ugc.aweme.challenge

import bolts.Continuation
import bolts.Task
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.api.IChallengeDetailService
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetail
import com.ss.android.ugc.aweme.music.model.Music

class ChallengeDetailContinuation(
    private val dataKey: String,
    private val challengeId: String?,
    private val music: Music?,
    private val onFetchCallback: IChallengeDetailService.ChallengeDetailCallback
) : Continuation<ChallengeDetail, Any> {

    /**
     * Returns null, so the continuation's result carries nothing.
     */
    override fun then(task: Task<ChallengeDetail>): Any? {
        var detailChallengeId: String?
        var detailMusic: Music?
        var detail: ChallengeDetail?
        val proxy = PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 59997)
        if (proxy.isSupported) {
            return proxy.result
        }
        // A cancelled or faulted task is handled like an empty result: detail stays null, so
        // isCommerce ends up false.
        if (task.isCancelled || task.isFaulted) {
            detailChallengeId = challengeId
            detailMusic = music
            detail = null
        } else {
            detail = task.result
            detailChallengeId = challengeId
            detailMusic = music
            if (detail != null) {
                val challenge = detail.challenge
                val connectMusics = challenge?.getConnectMusics()
                detailChallengeId = challengeId
                detailMusic = music
                if (connectMusics != null) {
                    detailChallengeId = challengeId
                    detailMusic = music
                    // Only a non-empty connected-music list counts. After the challenge is
                    // delivered, the id and music are cleared, so onFetchFinished receives nulls.
                    if (connectMusics.size > 0) {
                        onFetchCallback.onChallengeFetched(dataKey, challenge)
                        detailChallengeId = null
                        detailMusic = null
                    }
                }
            }
        }
        val isCommerce: Boolean
        if (detail == null || detail.challenge == null) {
            isCommerce = false
        } else {
            // True only for a commerce challenge with at least one connected music; for example,
            // isCommerce true with an empty list gives false.
            isCommerce = detail.challenge.isCommerce && !CollectionUtils.isEmpty(detail.challenge.connectMusics)
        }
        onFetchCallback.onFetchFinished(detailChallengeId, detailMusic, isCommerce)
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
