/*
 * Gives feedback when the locked rating bar is tapped. The already-rated toast appears only after
 * dialog.hasRated is set; before that, the tap is ignored.
 */
package com.ss.android.ugc.aweme.poi.rate.ui

import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.widget.RatingBar

class UnclickableClickListener(private val dialog: PoiRateDialog) : RatingBar.UnClickableClickListener {

    companion object {

        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null

    }

    override fun onUnclickableClick() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 151759).isSupported) {
            return
        }
        if (dialog.hasRated) {
            DmtToast.makeToast(dialog.mContext, R.string.poi_rate_already_rated).show()
        }
    }

}
