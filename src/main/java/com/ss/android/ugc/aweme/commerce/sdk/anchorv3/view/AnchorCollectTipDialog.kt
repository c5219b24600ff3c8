/*
 * Shows a non-cancelable tip dialog whose text and two images come from shop settings; its confirm
 * button dismisses it and then calls the caller-supplied logging callback. onCreate builds the
 * whole view once. The shared companion quickRedirect is checked first in onCreate and in the
 * click handler, and a supported result from PatchProxy skips the rest of that method.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.setting.config.ShopSettingsLoader

class AnchorCollectTipDialog(context: Context, val logClickEvent: () -> Unit) :
    Dialog(context, R.style.AnchorTipDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, quickRedirect, false, 67072).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.anchor_collect_tip_dialog)
        // Back presses cannot close it, so the confirm button is the exit this class provides and
        // the path that triggers logClickEvent.
        setCancelable(false)
        val settings = ShopSettingsLoader.getShopSettings()
        // If settings are missing, the text is set to null.
        findViewById<DmtTextView>(R.id.anchor_v3_collect_tip_text).text = settings?.shopAnchorV3CollectTipText
        // Images are only shown when exactly two URLs are configured
        settings?.shopAnchorV3CollectTipImages?.let {
            if ((it.isNotEmpty()) && (it.size == 2)) {
                it
            } else {
                null
            }
        }?.apply {
            // Index 0 goes to the video view and index 1 to the image view, so the order of the
            // configured URLs matters.
            ImageLoader.bindImage(findViewById<RemoteImageView>(R.id.search_anchor_collect_tip_video), this[0])
            ImageLoader.bindImage(findViewById<RemoteImageView>(R.id.search_anchor_collect_tip_image), this[1])
        }
        findViewById<DmtTextView>(R.id.search_anchor_collect_tip_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 67071).isSupported) {
                    return
                }
                ClickAgent.onClick(view)
                // Dismissal runs before logging, so the event fires after the dialog has closed.
                dismiss()
                logClickEvent()
            }
        })
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
