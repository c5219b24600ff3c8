/*
 * Relays a video list to the ChallengeListener currently selected in ChallengeDetailViewModel. If
 * observer is registered on selectedLiveData, the stored awemeList is re-sent to each newly
 * selected listener.
 */
package com.ss.android.ugc.aweme.challenge.utils

import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.challenge.listener.ChallengeListener
import com.ss.android.ugc.aweme.challenge.viewmodel.ChallengeDetailViewModel
import com.ss.android.ugc.aweme.feed.model.Aweme

class AwemeListNotifier {
    var challengeDetailViewModel: ChallengeDetailViewModel? = null
    public var awemeList: List<Aweme>? = null
    val observer = object : Observer<Pair<Int, ChallengeListener>?> {
        override fun onChanged(t: Pair<Int, ChallengeListener>?) {
            refreshAwemes(awemeList)
        }
    }

    fun refreshAwemes(awemeList: List<Aweme>?) {
        // Returns silently when the view model, the selection or its listener is null.
        challengeDetailViewModel?.selectedLiveData?.value?.second?.onAwemeListUpdated(awemeList) ?: return
    }
}
