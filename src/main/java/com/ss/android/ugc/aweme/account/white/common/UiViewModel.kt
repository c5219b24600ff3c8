/*
 * ViewModel holding two integer MediatorLiveData values, progressVisible and actionEnabled, which
 * other LiveData sources can be merged into.
 */
package com.ss.android.ugc.aweme.account.white.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

internal class UiViewModel
(
        application: Application
) : AndroidViewModel(application) {
    public val progressVisible = MediatorLiveData<Int>()
    public val actionEnabled = MediatorLiveData<Int>()
}
