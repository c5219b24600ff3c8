/*
 * A shared, stateless click listener that only forwards each click to ClickAgent for tracking,
 * unless a PatchProxy redirect handles the call first.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.search

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ClickTrackListener : View.OnClickListener {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 187965).isSupported) {
            return
        }
        ClickAgent.onClick(v)
    }
}
