/*
 * Handles a click on the refresh control. It reports the click to ClickAgent, then asks the
 * fragment view model's listLoader to refresh. When PatchProxy takes the call over, neither step
 * happens.
 */
package com.ss.android.ugc.aweme.favorites.ui

import android.view.View

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RefreshClickListener constructor(private val fragment: JediPoiCollectListFragment) : View.OnClickListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(it: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 96998).isSupported) {
            return
        }
        ClickAgent.onClick(it)
        fragment.viewModel.listLoader.refresh()
    }
}
