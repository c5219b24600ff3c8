package com.ss.android.ugc.aweme.account.white.common

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

/**
 * Survives configuration changes, so both result streams outlive the screen that posted them.
 */
class ActionResultModel(application: Application) : AndroidViewModel(application) {

    val resultLiveData = MediatorLiveData<Bundle>()
    val completionLiveData = MediatorLiveData<Bundle>()

    /** The end of the flow under the name some pages post it by. */
    val actionResult: MediatorLiveData<Bundle>
        get() = completionLiveData
}
