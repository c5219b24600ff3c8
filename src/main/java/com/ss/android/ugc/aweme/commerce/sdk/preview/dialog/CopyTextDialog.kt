/*
 * Dialog that shows the content text with a close button; copyToClipboard puts the title on the
 * system clipboard and then shows it. The layout and click wiring happen in onCreate, which
 * Android runs on the first show, so calling copyToClipboard is what builds the views.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class CopyTextDialog(
    context: Context,
    @JvmField val title: String,
    @JvmField val content: String?
) : Dialog(context, R.style.CopyTextDialog) {

    companion object {
        @JvmField
        var a: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, a, false, 68775).isSupported) return
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xigua_cps_preview_copy_text_layout)
        setCancelable(true)
        // The close button only dismisses; setCancelable(true) also lets the back press cancel the
        // dialog.
        findViewById<DmtTextView>(R.id.btn_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, a, false, 68774).isSupported) return
                ClickAgent.onClick(v)
                dismiss()
            }
        })
        val tvText = findViewById<DmtTextView>(R.id.content_tv)
        // A null content shows as empty text instead of failing.
        tvText.text = content ?: ""
    }

    /**
     * Copies the title to the clipboard, then shows the dialog.
     */
    fun copyToClipboard() {
        if (PatchProxy.proxy(arrayOf(), this, a, false, 68776).isSupported) return
        val manager = SystemServiceHelper.getSystemService(context, Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The title serves as both the clip label and the copied text.
        manager.setPrimaryClip(ClipData.newPlainText(title, title))
        show()
    }


}
