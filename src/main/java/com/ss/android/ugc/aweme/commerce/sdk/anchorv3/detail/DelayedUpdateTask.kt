/*
 * Wraps one call to the fragment's loadCommentPage, with fixed comment page params and flag, in a
 * Runnable. The load happens whenever the runnable runs, and the task holds the fragment until
 * then.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.CommentPageParams

class DelayedUpdateTask(
    private val fragment: AnchorV3LeftFragment,
    private val params: CommentPageParams,
    private val flag: Boolean
) : Runnable {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 66183).isSupported) {
            return
        }
        fragment.loadCommentPage(params, flag)
    }
}
