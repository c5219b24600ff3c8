/*
 * Click listener that closes VcdAccountActivity, first reporting the click to ClickAgent, unless
 * the proxy handles the call.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class BackClickListener(private val activity: VcdAccountActivity) : View.OnClickListener {
    companion object {
        var patchRedirect : ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 49937).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // finish() is the only action taken; no result is set for the caller.
        activity.finish()
    }
}
