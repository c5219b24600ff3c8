package com.ss.android.ugc.aweme.account.white.common

import android.content.Context

/** The system-service lookup of the account pages. */
object CoverMoreClickListener {
    @JvmStatic
    fun getSystemService(context: Context, name: String): Any? = context.getSystemService(name)
}
