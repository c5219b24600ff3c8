package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import android.widget.ImageButton
import com.ss.android.ugc.aweme.R

/**
 * Ends the footprint guide a while after PreviewRefreshAction showed it: the button of the page
 * that made the action fades out and is gone.
 */
class PreviewRefreshRunnable(private val action: PreviewRefreshAction) : Runnable {
    override fun run() {
        val button = PreviewActivity.ownerOf(action)?.findViewById<ImageButton>(R.id.preview_footprint_button) ?: return
        button.animate().alpha(0f).setDuration(200L).withEndAction { button.visibility = View.GONE }.start()
    }
}
