/*
 * Builds the status view setup for music screens. It returns null when no context is given;
 * otherwise it returns a builder set with the music status icon, the poi_rate error title,
 * description and reload strings, and clickListener.
 */
package com.ss.android.ugc.aweme.choosemusic

import android.content.Context
import android.view.View
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.ugc.aweme.R

object StatusViewFactory {
    fun createStatusView(context: Context?, clickListener: View.OnClickListener): DmtStatusView.a? {
        context ?: return null
        val builder = DmtStatusView.a.a(context)
            .a(R.drawable.tools_music_status_icon, R.string.poi_rate_error_title, R.string.poi_rate_error_desc, R.string.poi_rate_reload, clickListener)
            .d(0)
        return builder
    }

}
