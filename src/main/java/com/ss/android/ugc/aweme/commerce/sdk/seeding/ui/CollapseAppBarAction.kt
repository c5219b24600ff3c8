/*
 * A no-argument function object that, when invoked, collapses the fragment's app bar with
 * animation unless a patch takes over the call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CollapseAppBarAction(private val owner: LabelDetailFragment):()->Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69473).isSupported) return
        owner.appBarLayout().setExpanded(false, true)
    }

}
