package com.ss.android.ugc.aweme.share.improve.util

import com.ss.android.ugc.aweme.base.model.UrlModel

/** The address of a server picture: the first of its mirrors, or null when it has none. */
object UrlModelHelper {
    @JvmStatic
    fun getUrl(model: UrlModel?): String? = model?.urlList?.firstOrNull()
}
