package com.ss.android.ugc.aweme.challenge.api

import android.app.Dialog
import android.content.Context
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.challenge.model.IChallengeSelectCallback
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.music.model.Music
import io.reactivex.Observable

/** The challenge (hashtag) pages' services for the rest of the app. */
interface IChallengeDetailService {
    /** Told about a challenge fetched for a shoot (dataKey names the shoot's data). */
    interface ChallengeDetailCallback {
        fun onChallengeFetched(dataKey: String, challenge: Challenge)

        /** The challenge and music to shoot with (null once the challenge was handed on); isCommerce: a commerce challenge with its music. */
        fun onFetchFinished(challengeId: String?, music: Music?, isCommerce: Boolean)
    }

    /** The live-room hashtag picker (a context is needed). */
    fun getSelectChallengeDialog(context: Context?, params: ChallengeSelectParams, callback: IChallengeSelectCallback): Dialog

    /** The name of the hashtag recommended first to the room. */
    fun getRecommendHashTag(params: ChallengeSelectParams): Observable<String>

    /** Fetches the challenge off the main thread and tells the callback on it. */
    fun fetchChallengeDetail(dataKey: String, challengeId: String, music: Music?, callback: ChallengeDetailCallback)
}
