package com.ss.android.ugc.aweme.dependence.beauty.utils

import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.ContextProvider
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.LiveDataUtils
import kotlin.coroutines.CoroutineContext

/** The older beauty package's name for the beauty core's live data helper. */
typealias BeautyLiveDataUtils = LiveDataUtils

/** Where the older beauty package's repository keeps what its panel shows: the beauty core's dispatcher. */
object BeautyTaskContext {
    @JvmStatic
    fun context(): CoroutineContext = ContextProvider.dispatcher()
}
