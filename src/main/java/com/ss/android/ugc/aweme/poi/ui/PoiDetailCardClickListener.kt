/*
 * Forwards taps on the collect action to the fragment's card presenter, and drops taps that
 * ClickGuard reports as double clicks.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.view.View
import com.ss.android.ugc.aweme.click.util.ClickGuard

class PoiDetailCardClickListener(
    private val fragment: PoiDetailSmallModalViewDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!ClickGuard.isDoubleClick(view)) {
            fragment.cardPresenter?.onCollectClick(view, false, "click_button")
        }
    }
}
