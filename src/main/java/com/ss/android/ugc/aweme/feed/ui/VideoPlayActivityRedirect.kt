/*
 * Holds only a mutable static changeQuickRedirect field, null by default.
 */
package com.ss.android.ugc.aweme.feed.ui

import com.meituan.robust.ChangeQuickRedirect

class VideoPlayActivityRedirect {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
