package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.ugc.aweme.R

/**
 * A fragment shown as a bottom sheet (when it shows as a dialog) that can be locked open
 * (isLocked: dragging does not move it) and kept from closing (isDismissBlocked). Subclasses give
 * the sheet's height and peek height, and hear it slide, expand and close.
 */
abstract class ToggleBottomSheetFragment : DialogFragment() {

    /** The sheet, found once the dialog shows. */
    val contentLazy: Lazy<View?> = lazy { dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet) }

    var contentView: View? = null
    var behavior: BottomSheetBehavior<View>? = null

    /** The state the sheet opens in. */
    var initialState: Int = BottomSheetBehavior.STATE_EXPANDED

    var isLocked: Boolean = false
    var isDismissBlocked: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ToggleBottomSheetDialog(requireContext(), theme).also {
            it.setOnShowListener(DialogShowListener(this))
        }

    /** The sheet's height in pixels; null: as tall as the screen. */
    open fun getContentHeight(): Int? = null

    open fun getPeekHeight(): Int? = null

    open fun shouldSkipCollapsed(): Boolean = true

    open fun onSheetShown() {
    }

    open fun onSheetHidden() {
        if (!isDismissBlocked) {
            dismissAllowingStateLoss()
        }
    }

    open fun onSheetSlide(offset: Float) {
    }

    open fun onExpandedChanged(expanded: Boolean) {
    }
}
