package com.ss.android.ugc.aweme.choosemusic

import android.content.Context
import android.view.View
import com.bytedance.ies.dmt.ui.widget.DmtStatusView

object StatusViewFactory {
    fun createStatusView(context: Context?, clickListener: View.OnClickListener): DmtStatusView.a? {
        // Without a context no builder is made and null is returned.
        context ?: return null
        val builder = DmtStatusView.a.a(context)
            .a(2130841586, 2131572709, 2131572706, 2131572715, clickListener)
            .d(0)
        return builder
    }

}
