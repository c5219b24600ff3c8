/*
 * Handles a click on the fragment's action view. After click instrumentation, it drops repeated
 * clicks on the same view id within 800 ms. Otherwise it runs ConsultClickCallback against the
 * fragment's current view-model state.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActionClickListener(val fragment: AnchorV3LeftFragment) : View.OnClickListener {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 66169).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        if (ClickThrottle.isThrottled(v.id, 800L)) {
            return
        }
        fragment.withState(fragment.viewModel, ConsultClickCallback(this))
    }
}
