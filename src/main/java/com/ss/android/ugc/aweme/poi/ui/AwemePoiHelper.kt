package com.ss.android.ugc.aweme.poi.ui

import com.meituan.robust.ChangeQuickRedirect

/**
 * Adding a place to a published video; the search dialog runs the request itself
 * (AwemeAddPoiAction), so only the patch hook of the step is here.
 */
object AwemePoiHelper {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
