/*
 * Makes a RecyclerView row that reports each tap on the whole row, then forwards it to the preview
 * listener's cover-more callback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CoverMoreViewHolder(itemView: View, listener: PreviewListener?) : RecyclerView.ViewHolder(itemView) {
    companion object {
        // Set by the Robust hotfix framework when a patch replaces the click handling
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When the proxy reports the call as supported, the rest of this handler is
                // skipped, so neither reporting nor the listener runs.
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 68269).isSupported) {
                    return
                 }
                   // The tap is reported even when the listener is null.
                   ClickAgent.onClick(v);
                if (listener != null) {
                    listener.onCoverMoreClick()
                }
            }

        })
    }


}
