/*
 * Shows a collect or uncollect toast after a collection action. The base class supplies mContext
 * and mType.
 */
package com.ss.android.ugc.aweme.music.presenter

import android.content.Context
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class ToastPresenter(context: Context) : MusicBasePresenter(context) {

    override fun showToast(type: Int) {
        if(PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 141771).isSupported){
            return
        }
        // With no context, no toast is shown.
        if (mContext == null) {
            return
        }

        // Type 2 shows a success message and any other type shows a cancel message. In both cases
        // mType == 1 picks the music-specific string.
        if (type == 2) {
            DmtToast.makeText(mContext, if (mType == 1) R.string.music_collect_success else R.string.collect_success).show()
        } else {
            DmtToast.makeText(mContext,if (mType == 1) R.string.music_cancel_collect_success else R.string.collect_cancel).show()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
