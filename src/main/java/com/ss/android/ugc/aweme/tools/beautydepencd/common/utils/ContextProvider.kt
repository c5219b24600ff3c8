package com.ss.android.ugc.aweme.tools.beautydepencd.common.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object ContextProvider {
    /** Where the beauty core changes what its panels show: the main thread. */
    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Main
}
