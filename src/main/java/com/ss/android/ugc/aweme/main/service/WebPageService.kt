package com.ss.android.ugc.aweme.main.service

import android.content.Context
import com.bytedance.router.SmartRouter

/** Opens a web page of the app through the router. */
open class WebPageService {
    open fun openUrl(context: Context, url: String, hideNavBar: Boolean) {
        SmartRouter.buildRoute(context, url).open()
    }
}
