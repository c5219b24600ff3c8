/*
 * Each call builds a separate SafeMutableLiveData and calls postValue(false) on it before
 * returning it.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.viewmodel

import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.SafeMutableLiveData

object FalseLiveDataSupplierAlt : () -> SafeMutableLiveData<Boolean> {
    override fun invoke(): SafeMutableLiveData<Boolean> {
        return SafeMutableLiveData<Boolean>().apply { postValue(false) }
    }
}
