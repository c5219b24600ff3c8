/*
 * Holds the loading flag and the fetched group settings as LiveData in a ViewModel, so the values
 * outlive activity recreation and ResultObserver can update them for the screen's observers.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.im.sdk.detail.model.GroupSettingsModel

class GroupEnterLimitVM : ViewModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val loading = MutableLiveData<Boolean>()

    @JvmField
    val limitData = MutableLiveData<GroupSettingsModel>()
}
