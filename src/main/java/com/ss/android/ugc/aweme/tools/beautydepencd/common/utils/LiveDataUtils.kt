package com.ss.android.ugc.aweme.tools.beautydepencd.common.utils

import android.os.Looper
import androidx.lifecycle.MutableLiveData

object LiveDataUtils {
    /** Sets the value at once on the main thread, and posts it from any other. */
    @JvmStatic
    fun <T> updateValue(liveData: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = value
        } else {
            liveData.postValue(value)
        }
    }
}
