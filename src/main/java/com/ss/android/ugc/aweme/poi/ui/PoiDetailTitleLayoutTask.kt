/*
 * Runs after the title has been laid out. Only a title with exactly two lines is changed: its text
 * size drops to 17 and, if there is no photo, 16 dp is added to the sheet.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.view.View
import android.widget.RelativeLayout

class PoiDetailTitleLayoutTask(
    private val fragment: PoiDetailSmallModalViewDialogFragment
) : Runnable {
    override fun run() {
        if (fragment.titleView.lineCount != 2) return
        fragment.titleView.textSize = 17f
        fragment.run {
            if (!hasPhoto) {
                sheetPeekHeight += 16f
            }
        }
        // When the photo header is visible, the title's top margin is set to zero.
        if (fragment.topPhotoContainer.visibility == View.VISIBLE) {
            val layoutParams = fragment.titleView.layoutParams
                .let {
                    it as? RelativeLayout.LayoutParams
                }
            layoutParams?.topMargin = 0
            fragment.titleView.layoutParams = layoutParams
        }
    }
}
