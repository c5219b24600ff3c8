/*
 * When its view is clicked, opens a service explanation pop-up sized by the screen height and
 * fills it with the given list when one was provided.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.app.Activity
import android.content.Context
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.generalservices.serviceexplain.ServiceIntroPopUp
import com.ss.android.ugc.aweme.commerce.service.animation.ScreenHelper

internal class ServiceIntroClickListener(private val activity: PreviewActivity, private val list: List<*>?) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect,
                        false, 68431).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        val context: Context = activity
        // The pop-up is created on every click, so no state carries over between clicks.
        val popUp = ServiceIntroPopUp(context, ScreenHelper.getScreenHeight())
        // With a null list, setData is skipped and the pop-up is shown without data being set.
        if (list != null) {
            popUp.setData(list)
        }
        // context is the PreviewActivity itself, cast to Activity so its isFinishing state can be
        // passed to show.
        popUp.show((context as Activity).isFinishing)
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
