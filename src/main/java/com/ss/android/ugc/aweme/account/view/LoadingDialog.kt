package com.ss.android.ugc.aweme.account.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle

/** A dialog with a spinner and an optional message, shown while a request is under way. */
open class LoadingDialog(activity: Activity, private val message: String?) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setContentView(if (message.isNullOrEmpty()) AccountLoadingView(context) else AccountLoadingTextView(context, message))
    }
}
