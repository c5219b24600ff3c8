/*
 * Forwards bottom sheet slide offsets and state changes to the fragment, and dismisses the dialog
 * when the sheet hides unless dismissal is blocked.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback constructor(
    private val listener: DialogShowListener,
    private val dialog: DialogInterface
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, offset: Float) = listener.fragment.onSheetSlide(offset)

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Unless the fragment is locked, the start of a drag snaps the sheet straight to expanded.
        if (newState == BottomSheetBehavior.STATE_DRAGGING && !listener.fragment.isLocked) {
            listener.fragment.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        if (newState == BottomSheetBehavior.STATE_HIDDEN && !listener.fragment.isDismissBlocked) {
            dialog.dismiss()
        }

        // Expanded and collapsed report true and false; other states, such as settling, report
        // nothing.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            listener.fragment.onExpandedChanged(true)
        }

        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            listener.fragment.onExpandedChanged(false)
        }
    }

}
