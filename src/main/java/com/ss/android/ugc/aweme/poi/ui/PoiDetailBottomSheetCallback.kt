/*
 * Relays bottom sheet slides to the fragment's card presenter. When the sheet is hidden, it
 * dismisses the fragment and puts the behavior back to collapsed.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PoiDetailBottomSheetCallback(
    private val fragment: PoiDetailSmallModalViewDialogFragment
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // The slide offset is ignored; the presenter is only told that a slide happened.
        fragment.cardPresenter?.onSheetSlide()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss()
            BottomSheetBehavior.from(bottomSheet)
                .setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }
}
