package com.ss.android.ugc.aweme.live

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity

/** The app's entrance to the live features. */
object Live {

    @JvmStatic
    fun getService(): LiveService = LiveService

    /** Opens pages of the live platform (a live shop's coupon detail among them) in the app's browser. */
    object LiveService {
        fun openUri(context: Context, uri: Uri) {
            context.startActivity(Intent(context, CrossPlatformActivity::class.java)
                .putExtra(CrossPlatformActivity.EXTRA_URL, uri.toString()))
        }
    }
}
