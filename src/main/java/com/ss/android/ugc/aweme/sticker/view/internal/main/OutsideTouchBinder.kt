/*
 * Routes clicks on the given view to a callback supplied through OutsideTouchHost. Each click is
 * first handed to ClickAgent and then runs the callback.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.internal.OutsideTouchHost

class OutsideTouchBinder(private val outSideTouch: View) : OutsideTouchHost {

    override fun bindOutsideTouch(onOutsideTouch: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(onOutsideTouch), this, changeQuickRedirect, false, 187740).isSupported) {
            return
        }
        // setOnClickListener replaces any earlier listener, so only the callback from the latest
        // bind runs.
        outSideTouch.setOnClickListener(OutsideTouchClickListener(onOutsideTouch))
    }

    class OutsideTouchClickListener internal constructor(private val onOutsideTouch: () -> Unit) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 187739).isSupported) {
                return
            }
            // ClickAgent sees the click before the callback runs, even if the callback then hides
            // or removes views.
            ClickAgent.onClick(view)
            onOutsideTouch()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
