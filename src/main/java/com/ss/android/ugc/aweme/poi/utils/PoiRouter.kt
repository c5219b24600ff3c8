package com.ss.android.ugc.aweme.poi.utils

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.bytedance.router.SmartRouter

/**
 * Opens the video detail page of a POI list's video, with the list's arguments.
 */
object PoiRouter {
    @JvmStatic
    fun openDetail(activity: Activity, args: Bundle, from: View?) {
        SmartRouter.buildRoute(activity, "//aweme/detail").withParam(args).open()
    }
}
