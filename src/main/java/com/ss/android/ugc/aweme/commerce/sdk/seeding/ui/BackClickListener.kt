/*
 * Handles the back button: it reports the click, clears the fragment's isForeground flag, then
 * sends a back press to its activity.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.view.View

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BackClickListener(private val owner: LabelDetailFragment) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 69453).isSupported) return
        ClickAgent.onClick(v)
        // The flag is cleared even when no activity is attached and no back press happens.
        owner.isForeground = false
        owner.activity?.onBackPressed()
    }
}
