/*
 * Keeps two phone-number states above any single fragment, so screens of the same activity can
 * share them. The static getters fetch this activity-scoped view model through ViewModelProviders,
 * which creates it on the first request and returns that same instance afterwards. They then hand
 * back one of its two MediatorLiveData fields.
 */
package com.ss.android.ugc.aweme.account.white.modifymobile

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil

class ModifyPhoneNumberModel(application: Application) : AndroidViewModel(application) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getStateLiveData(activity: FragmentActivity): MediatorLiveData<PhoneNumberUtil.PhoneNumber> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 50416)
            if (result.isSupported) {
                return result.result as MediatorLiveData<PhoneNumberUtil.PhoneNumber>
            }
            // Because the scope is the activity and not a fragment, a number set by one fragment
            // can be observed by another fragment of that activity.
            return (ViewModelProviders.of(activity).get(ModifyPhoneNumberModel::class.java) as ModifyPhoneNumberModel).stateLiveData
        }

        fun getSecondStateLiveData(activity: FragmentActivity): MediatorLiveData<PhoneNumberUtil.PhoneNumber> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 50417)
            if (result.isSupported) {
                return result.result as MediatorLiveData<PhoneNumberUtil.PhoneNumber>
            }
            return (ViewModelProviders.of(activity).get(ModifyPhoneNumberModel::class.java) as ModifyPhoneNumberModel).secondStateLiveData
        }
    }

    /**
     * Starts with no value and has no sources added here, so observers see nothing until a caller
     * sets a number.
     */
    @JvmField
    val stateLiveData: MediatorLiveData<PhoneNumberUtil.PhoneNumber> = MediatorLiveData()

    /**
     * This is a second, independent state of the same type, reached through
     * getSecondStateLiveData.
     */
    @JvmField
    val secondStateLiveData: MediatorLiveData<PhoneNumberUtil.PhoneNumber> = MediatorLiveData()
}
