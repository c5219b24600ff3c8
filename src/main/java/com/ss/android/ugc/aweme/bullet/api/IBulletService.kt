package com.ss.android.ugc.aweme.bullet.api

import android.content.Context

/** Opens the app's hybrid (web/Lynx) pages by scheme, full screen or as a popup. */
interface IBulletService {
    /** A popup built for a schema, shown on demand. */
    interface BulletPopup {
        fun show(context: Context)
    }

    fun open(context: Context, schemeUrl: String)

    /** params is the popup's data (a map or a JSON string) handed to the page. */
    fun createPopup(context: Context, schema: String, params: Any?, animDuration: Int = 300): BulletPopup
}
