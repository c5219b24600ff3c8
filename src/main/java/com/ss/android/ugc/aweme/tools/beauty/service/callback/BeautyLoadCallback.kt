package com.ss.android.ugc.aweme.tools.beauty.service.callback

import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory

/**
 * Hears the loading of the beauty panel's categories. The call panel overrides onSuccess/onFail;
 * the older beauty repository reports through onLoaded/onError, which hand on to them.
 */
interface BeautyLoadCallback {
    fun onSuccess(response: List<BeautyCategory>)

    fun onFail(e: Exception)

    fun onLoaded(response: List<BeautyCategory>) = onSuccess(response)

    fun onError(e: Exception) = onFail(e)
}
