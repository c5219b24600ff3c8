/*
 * Adapts the blocking ChallengeApi.fetchChallengeDetail call to an RxJava Single. The fetch runs
 * on whatever thread subscribes, emits the detail once, and stamps the launch tracker's first
 * response time if it is still zero.
 */
package com.ss.android.ugc.aweme.challenge.viewmodel

import com.ss.android.ugc.aweme.ar.AppLaunchTracker
import com.ss.android.ugc.aweme.challenge.api.ChallengeApi
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetail
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class DetailSubscriber internal constructor(
    private val cid: String,
    private val count: Int,
    private val hashTag: Boolean
) : SingleOnSubscribe<ChallengeDetail> {
    override fun subscribe(it: SingleEmitter<ChallengeDetail>) {
        // Throwable is caught, so failures from both the fetch and the time stamping reach the
        // subscriber.
        try {
            val challengeDetail = ChallengeApi.fetchChallengeDetail(cid, count, hashTag)
            // Only the first response time is recorded
            if (AppLaunchTracker.firstResponseTime == 0L) {
                AppLaunchTracker.firstResponseTime = AppLaunchTracker.currentTime()
            }
            it.onSuccess(challengeDetail)
        } catch (e: Throwable) {
            // Errors are skipped after disposal, because onError on a disposed emitter is routed
            // to the global RxJava error handler.
            if (!it.isDisposed) {
                it.onError(e)
            }
        }
    }
}
