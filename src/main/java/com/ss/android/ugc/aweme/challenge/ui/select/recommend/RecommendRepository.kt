/*
 * Loads the live challenge recommendation response for a room and maps it to the first recommended
 * challenge. For the live_take entrance, the response is held through a WeakReference together
 * with its room id. Repeated lookups for the same room reuse that response until the garbage
 * collector clears it. Other entrances call the API every time. The cache is process-wide state
 * held in this object.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.recommend

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.api.ChallengeApi
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.challenge.model.LiveChallengeRecommendResponse
import com.ss.android.ugc.aweme.discover.model.Challenge
import io.reactivex.functions.Function
import java.lang.ref.WeakReference

object RecommendRepository {
    @JvmStatic
    var patchRedirect: ChangeQuickRedirect? = null
    /**
     * The two cache fields are written together; cachedRoomId records which room the cached
     * response belongs to.
     */
    private var cachedResponse: WeakReference<LiveChallengeRecommendResponse>? = null
    private var cachedRoomId: String? = null

    class RecommendChallengeMapper(private val params: ChallengeSelectParams) :
        Function<Int, Challenge?> {
        companion object {
            @JvmStatic
            var patchRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The Int input is not used; the result is the challenge of the first live challenge, or
         * null when the response or its list is null or the list is empty.
         */
        override fun apply(t: Int): Challenge? {
            val result = PatchProxy.proxy(arrayOf<Any>(t), this, patchRedirect, false, 61222)
            if (result.isSupported) {
                return result.result as Challenge?
            }
            val response = fetchRecommendResponse(params)
            return response?.liveChallenges?.firstOrNull()?.challenge
        }
    }

    fun fetchRecommendResponse(params: ChallengeSelectParams?): LiveChallengeRecommendResponse? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(params),
            this,
            patchRedirect,
            false,
            61224
        )
        if (result.isSupported) {
            return result.result as LiveChallengeRecommendResponse?
        }
        // The live_take entrance reuses a weakly cached response
        if (params != null && params.entranceType == "live_take") {
            // Requests again when nothing was cached yet, the cached response has been
            // collected, or it belongs to another room.
            if (cachedResponse == null || cachedResponse?.get() == null || cachedRoomId != params.roomId) {
                cachedResponse =
                    WeakReference(ChallengeApi.fetchLiveChallengeRecommend(params.roomId ?: ""))
                cachedRoomId = params.roomId
            }
            // The response is read back through the reference, so this returns null if the API
            // returned null or if the response was collected between the store and the read.
            return cachedResponse?.get()
        }
        return ChallengeApi.fetchLiveChallengeRecommend(params?.roomId ?: "")
    }
}
