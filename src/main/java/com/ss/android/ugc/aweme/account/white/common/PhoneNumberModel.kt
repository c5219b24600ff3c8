/*
 * Holds one phone number in a MediatorLiveData inside an AndroidViewModel, so pages that get this
 * model from the same owner share it; liveData and mobileNumber return that same object.
 */
package com.ss.android.ugc.aweme.account.white.common

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil

public class PhoneNumberModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    public val phoneNumber: MediatorLiveData<PhoneNumberUtil.PhoneNumber> = MediatorLiveData()

    /** phoneNumber under the names other pages read. */
    public val liveData: MediatorLiveData<PhoneNumberUtil.PhoneNumber>
        get() = phoneNumber

    public val mobileNumber: MediatorLiveData<PhoneNumberUtil.PhoneNumber>
        get() = phoneNumber
}
