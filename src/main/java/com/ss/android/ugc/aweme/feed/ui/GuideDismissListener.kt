/*
 * Clears the familiar feed service's isStoryGuideShowing flag when a dialog is dismissed, undoing
 * the flag StoryGuideClickListener sets when it shows the guide dialog.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.familiar.service.FamiliarServiceHolder

class GuideDismissListener private constructor() : DialogInterface.OnDismissListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = GuideDismissListener()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 105178).isSupported) {
            return
        }
        val service = FamiliarServiceHolder.familiarFeedService
        service.isStoryGuideShowing = false
    }
}
