/*
 * Holds comment screen state: an observable loading flag that starts false instead of null, and a
 * plain comment count.
 */
package com.ss.android.ugc.aweme.comment

import androidx.lifecycle.MutableLiveData

import com.meituan.robust.ChangeQuickRedirect

class CommentViewState {
    companion object {
        @JvmField var patchRedirect: ChangeQuickRedirect? = null
    }

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    var commentCount: Int = 0

    init {
        isLoading.value = false
    }
}
