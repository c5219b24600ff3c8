/*
 * Click handler for the search icon: it records the click with ClickAgent, reports it through the
 * sticker mob helper, then opens the given SearchPanel.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.search

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies

internal class SearchIconClickListener(val requiredDependency: ViewDependencies.RequiredDependencies,
                                       val panel: SearchPanel) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A supported PatchProxy result skips the tracking and the panel opening entirely.
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 187999).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        requiredDependency.stickerMobHelper.onSearchIconClick()
        // The panel opens only after both tracking calls have run.
        panel.show()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
