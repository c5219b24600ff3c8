/*
 * Holds the selected TwoStepVerifyWay, possibly null, in a MediatorLiveData that observers of this
 * view model can watch.
 */
package com.ss.android.ugc.aweme.account.login.twostep.bean

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

class CurAuthWayModel(application: Application) : AndroidViewModel(application) {
    @JvmField val authWayLiveData = MediatorLiveData<TwoStepVerifyWay?>()
}
