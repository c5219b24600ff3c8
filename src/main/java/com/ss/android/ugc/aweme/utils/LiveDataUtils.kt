package com.ss.android.ugc.aweme.utils

import androidx.lifecycle.LiveData

object LiveDataUtils {
    /** The live data's value now (null while it holds none). */
    @JvmStatic
    fun <T> getValue(liveData: LiveData<T>?): T? = liveData?.value
}
