/*
 * Holds state shared across the challenge detail page as NextLiveData streams: loading and error
 * codes, an index paired with its listener, and the filter sort.
 */
package com.ss.android.ugc.aweme.challenge.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.ss.android.ugc.aweme.arch.widgets.base.NextLiveData
import com.ss.android.ugc.aweme.challenge.listener.ChallengeListener

class ChallengeDetailViewModel : ViewModel() {


    val loadingLiveData: NextLiveData<Int> = NextLiveData()
    val errorLiveData: NextLiveData<Int> = NextLiveData()
    /**
     * Nullable so the selection can be cleared. AwemeListNotifier reads the listener from here to
     * push list updates.
     */
    val selectedLiveData: NextLiveData<Pair<Int, ChallengeListener>?> = NextLiveData()
    /** The sort of the page's video list the filter popup picked (0 general, 1 most liked, 2 latest). */
    val filterType: NextLiveData<Int> = NextLiveData()

    companion object Factory {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        // The instance is scoped to the activity, so every fragment of the same FragmentActivity
        // gets the same view model and sees the same streams.
        @JvmStatic
        fun obtainViewModel(activity: FragmentActivity): ChallengeDetailViewModel =
            ViewModelProviders.of(activity).get(ChallengeDetailViewModel::class.java)
    }
}
