/*
 * Implements the challenge service. It builds the live-room hashtag picker and looks up the first
 * recommended hashtag name on the io scheduler. It also fetches a challenge's detail in the
 * background and passes the task, with its data key and music, to a continuation on the UI thread.
 * The companion returns the instance bound in ServiceManager, binding a new one when none is
 * bound.
 */
package com.ss.android.ugc.aweme.challenge

import android.app.Dialog
import android.content.Context
import bolts.Task
import com.ss.android.ugc.aweme.challenge.api.ChallengeApi
import com.ss.android.ugc.aweme.challenge.api.IChallengeDetailService
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.challenge.model.IChallengeSelectCallback
import com.ss.android.ugc.aweme.challenge.ui.select.ChallengeSelectPanel
import com.ss.android.ugc.aweme.challenge.ui.select.recommend.RecommendRepository
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.music.model.Music
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ChallengeDetailServiceImpl : IChallengeDetailService {

    override fun getSelectChallengeDialog(context: Context?, params: ChallengeSelectParams, callback: IChallengeSelectCallback): Dialog =
        ChallengeSelectPanel(requireNotNull(context) { "no context for the hashtag picker" }, params, callback)

    override fun getRecommendHashTag(params: ChallengeSelectParams): Observable<String> =
        Observable.just(1)
            .subscribeOn(Schedulers.io())
            .map(RecommendRepository.RecommendChallengeMapper(params))
            .map { it?.challengeName ?: "" }

    override fun fetchChallengeDetail(dataKey: String, challengeId: String, music: Music?, callback: IChallengeDetailService.ChallengeDetailCallback) {
        // Count 0 asks for no videos and false marks the id as not a hashtag's; continueWith hands
        // the finished task to the continuation whether it succeeded or failed.
        Task.callInBackground { ChallengeApi.fetchChallengeDetail(challengeId, 0, false) }
            .continueWith(ChallengeDetailContinuation(dataKey, challengeId, music, callback), Task.UI_THREAD_EXECUTOR)
    }

    companion object {
        /** The service registered at start (the app's one instance). */
        @JvmStatic
        fun createIChallengeDetailServicebyMonsterPlugin(@Suppress("UNUSED_PARAMETER") monster: Boolean): IChallengeDetailService =
            ServiceManager.get().getService(IChallengeDetailService::class.java)
                ?: ChallengeDetailServiceImpl().also { ServiceManager.get().bind(IChallengeDetailService::class.java, it) }
    }
}
