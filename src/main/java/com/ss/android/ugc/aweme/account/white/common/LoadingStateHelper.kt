package com.ss.android.ugc.aweme.account.white.common

import android.view.ViewGroup

/** Enables or disables the given child views of a page while a request is under way. */
object LoadingStateHelper {
    @JvmStatic
    fun setViewsEnabled(enabled: Boolean, root: ViewGroup?, ids: Collection<Int>?) {
        root ?: return
        ids?.forEach { root.findViewById<android.view.View>(it)?.isEnabled = enabled }
    }
}
