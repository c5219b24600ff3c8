package com.ss.android.ugc.aweme.account.util

import android.content.Context
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.main.service.WebPageService

/** Where the account pages send the user outside the account flow. */
object AccountRouter {
    /** Opens a web page (the certification or appeal pages) through the app's web page service. */
    @JvmStatic
    fun openWebPage(context: Context, url: String, hideNavBar: Boolean) {
        val service = ServiceManager.get().getService(WebPageService::class.java) ?: WebPageService()
        service.openUrl(context, url, hideNavBar)
    }
}
