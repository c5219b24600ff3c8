package com.ss.android.ugc.aweme.main.service

import android.content.Context
import com.bytedance.router.SmartRouter

/** Opens the app's web pages (help, feedback, agreements) through the router. */
open class CustomerServiceLauncher {
    /** hideNavBar asks the page to open without its navigation bar. */
    open fun openUrl(context: Context, url: String, hideNavBar: Boolean) {
        SmartRouter.buildRoute(context, url).open()
    }

    /** resourceParams are the page's parameters as JSON, for a page that reads them. */
    open fun openUrl(context: Context, url: String, resourceParams: String?) {
        SmartRouter.buildRoute(context, url).open()
    }
}
