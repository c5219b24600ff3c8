/*
 * Callback that calls previewActivity.reload(false), the same call ReloadPreviewAction makes,
 * unless a PatchProxy patch handles the call first.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResetPreviewAction(
    private val previewActivity: PreviewActivity
) : () -> Unit {

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68389).isSupported) {
            return
        }
        previewActivity.reload(false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
