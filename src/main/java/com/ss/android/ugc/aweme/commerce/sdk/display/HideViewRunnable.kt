/*
 * Runnable that makes one view INVISIBLE, keeping its layout space, unless a supported PatchProxy
 * result takes over the call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.display

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @Description: Runnable，隐藏视图
 *
 */
class HideViewRunnable(private val view: View) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 67759)
        if (patch.isSupported) return
        view.visibility = View.INVISIBLE

    }
}
