/*
 * Click listener for a close control of a FootprintFragment that closes it only while the
 * fragment's canDismiss flag is set.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.dialog

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CloseClickListener(private val fragment: FootprintFragment) : View.OnClickListener {

    companion object {
        @JvmField
        var a: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, a, false, 68751).isSupported) return
        ClickAgent.onClick(v)
        // DismissAnimatorListener clears canDismiss while the exit animation runs, so clicks
        // during it are ignored.
        if (fragment.canDismiss) {
            fragment.close(false)
        }
    }
}
