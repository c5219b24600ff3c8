package com.ss.android.ugc.aweme.sticker.types.mimoji.scanface

import android.widget.TextView
import com.ss.android.ugc.aweme.R

/** The face-scan panel's hint: what the user should do at each status of the scan. */
class ScanFaceHintView(private val hint: TextView) {
    fun updateHintView(status: Int) {
        when (status) {
            16 -> hint.setText(R.string.scan_face_hint_waiting)
            9 -> hint.setText(R.string.scan_face_hint_done)
        }
    }
}
