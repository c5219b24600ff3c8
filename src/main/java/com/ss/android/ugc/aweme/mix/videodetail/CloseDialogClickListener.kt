/*
 * Click handler that reports the click to ClickAgent, then closes the fragment's mix video list
 * dialog if one is set.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CloseDialogClickListener(private val fragment: MixVideoPlayDetailPageFragment) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        // If a patch handles this click, it is neither reported nor used to close the dialog.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 140294).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // The safe call makes the click a no-op for the dialog when the fragment has none.
        fragment.mixVideoListDialog?.dismiss()
    }
}
