/*
 * Shows the layout_rate_upload_video_success layout in the ResponseDialog style, and its
 * btn_show_me button only dismisses the dialog.
 */
package com.ss.android.ugc.aweme.poi.rate.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R

class PoiRateUploadVideoSuccessDialog(mContext: Context) :
    AppCompatDialog(mContext, R.style.ResponseDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_rate_upload_video_success)
        // This lookup works only after setContentView, and the !! throws if the layout has no
        // btn_show_me.
        findViewById<DmtTextView>(R.id.btn_show_me)!!.setOnClickListener {
            dismiss()
        }
    }
}
