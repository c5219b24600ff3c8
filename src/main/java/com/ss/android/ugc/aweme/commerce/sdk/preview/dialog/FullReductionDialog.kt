/*
 * Bottom dialog that inflates its layout at construction, wires the confirm button to open url
 * through the commerce router, and tells BaseBottomDialog which view is its container and how tall
 * its content is.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.dialog

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.base.BaseBottomDialog
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder

/**
 * Bottom dialog whose confirm button opens the given url.
 */
class FullReductionDialog(activity: Activity, url: String?) : BaseBottomDialog(activity) {

    @JvmField
    var confirmCallback: (() -> Unit)? = null

    companion object {
        @JvmField
        var c: ChangeQuickRedirect? = null
    }

    init {
        // The content view is set first so that the findViewById below can find confirm_view.
        setContentView(R.layout.xigua_full_reduction_layout)
        initView()
        findViewById<DmtTextView>(R.id.confirm_view).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, c, false, 68768).isSupported) return
                ClickAgent.onClick(v)
                // With a null url the click is tracked but the dialog stays open; otherwise the
                // page opens with activity as context and an empty third argument, and then the
                // dialog closes.
                if (url != null) {
                    CommerceMainServiceHolder.CommerceRouter
                        .router()
                        .openPage(url, activity, "")
                    dismiss()
                }
            }
        })
    }

    override fun getContainerView(): View? {
        val result = PatchProxy.proxy(arrayOf(), this, c, false, 68771)
        if (result.isSupported) {
            return result.result as View?
        }
        return findViewById<LinearLayout>(R.id.dialog_add_address)
    }


    /**
     * Example: a 1920-pixel-high screen gives 1920 × 0.6666667 = 1280.0006, truncated to 1280.
     */
    override fun getContentHeight(): Int {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            c,
            false,
            68772
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // two thirds of the screen height
        return (UIUtils.getScreenHeight(context) * 0.6666667f).toInt()
    }
}
