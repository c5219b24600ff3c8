package com.ss.android.ugc.aweme.share.improve.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.bytedance.ies.ugc.appcontext.AppContextHolder

/** The activity a share panel's context belongs to (the one on top when it is none). */
fun Context.improvePanelConverse(): Activity {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return AppContextHolder.getCurrentActivity() ?: throw IllegalStateException("no activity to share from")
}
