package com.ss.android.ugc.aweme.feed.utils

import com.meituan.robust.ChangeQuickRedirect

/** The compilation pages' event logging, whose hot-patch hook the list's scroll report goes through. */
object CompilationEventLogger {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
