/*
 * Runnable that, when run, asks PreviewActivity to load again with the argument 2, the same call
 * PageChangeAdapter makes when the gallery runs past its last image.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DelayedRefreshTask(
    private val previewActivity: PreviewActivity,
    private val enabled: Boolean
) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68378).isSupported) {
            return
        }
        previewActivity.load(2)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
