/*
 * Adapts a click to a callback. Each tap is logged through ClickAgent and then runs the supplied
 * action with the one CommerceItemModel captured at construction, so each listener instance is
 * bound to a single item.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel
import kotlin.jvm.functions.Function1

/**
 * The action and item are fixed for the listener's life, so binding a view to another item needs a
 * new listener.
 */
internal class PreviewClickListener(
    private val action: Function1<CommerceItemModel, Unit>,
    private val item: CommerceItemModel
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                68315
            ).isSupported
        ) {
            return
        }
        ClickAgent.onClick(view)
        action.invoke(item)
    }
}
