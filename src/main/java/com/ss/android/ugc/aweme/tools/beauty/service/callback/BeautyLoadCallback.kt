package com.ss.android.ugc.aweme.tools.beauty.service.callback

import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory

/** Hears the loading of the beauty panel's categories. */
interface BeautyLoadCallback {
    fun onLoaded(response: List<BeautyCategory>)

    fun onError(e: Exception)
}
