package com.ss.android.ugc.aweme.poi.utils

import android.app.Activity
import android.os.Bundle
import android.view.View

/** Opens the video feed of places that args describe (see PoiFeedParam under "poi_feed_param"). */
object PoiFeedNavigator {
    @JvmStatic
    fun launch(activity: Activity, args: Bundle, from: View?) {
        PoiRouter.openDetail(activity, args, from)
    }
}
