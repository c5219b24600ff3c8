/*
 * Supplies a new CommentFragment from a no-argument function object; invoke returns the patched
 * result when the PatchProxy call reports it as supported, and otherwise constructs a fresh
 * fragment.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.CommentFragment

object CommentFragmentFactory : () -> CommentFragment {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): CommentFragment {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 65896)
        return if (proxy.isSupported) proxy.result as CommentFragment else CommentFragment()
    }
}
