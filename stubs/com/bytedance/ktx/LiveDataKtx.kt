// Stand-in for the maker's Kotlin extensions library (com.bytedance.ktx), which no registry serves.
package com.bytedance.ktx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The live data as its readers see it: they cannot set it. */
fun <T> MutableLiveData<T>.asReadOnly(): LiveData<T> = this
