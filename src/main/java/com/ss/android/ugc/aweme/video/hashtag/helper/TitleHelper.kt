/*
 * Deduplicates title dispatches against the last value it sent.
 */
package com.ss.android.ugc.aweme.video.hashtag.helper

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleHelper : BaseTitleHelper() {
    private var lastTitle = ""

    override fun dispatchTitle() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 200573).isSupported) {
            return
        }
        if (TextUtils.equals(lastTitle, currentTitle)) {
            return
        }
        listener?.onTitleChanged(currentTitle)
        // lastTitle is updated even when no listener is set, so a title dispatched before a
        // listener is attached is not sent again. Because lastTitle starts empty, an empty title
        // never fires.
        lastTitle = currentTitle
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
