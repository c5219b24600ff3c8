/*
 * Configures a fragment's bottom sheet once its dialog is shown. It sizes the content view and
 * attaches a BottomSheetBehavior with the fragment's peek height, skip-collapsed flag and initial
 * state. It then wires the behavior, the layout and a posted runnable back to the fragment.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat

import android.content.DialogInterface
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior

class DialogShowListener(val fragment: ToggleBottomSheetFragment) :
    DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) = with(fragment) {
        // A null content view leaves the dialog untouched, so no behavior is stored and no
        // callbacks are wired.
        val view = contentLazy.value

        if (view != null) {
            contentView = view
            view.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // Full height is only the default; a non-null content height from the fragment
            // replaces it.
            getContentHeight()?.let {
                view.layoutParams.apply { height = it }
            }

            behavior = BottomSheetBehavior.from(view)

            getPeekHeight()?.let {
                behavior?.peekHeight = it
            }

            // The callback is registered before the state is assigned, so transitions the
            // assignment starts reach the fragment.
            behavior?.setBottomSheetCallback(SheetStateCallback(this@DialogShowListener, dialogInterface))
            behavior?.skipCollapsed = shouldSkipCollapsed()
            behavior?.state = initialState
            behavior?.isHideable = true
            if (view is CompatFrameLayout) {
                view.dispatchCallback = DismissAction(this@DialogShowListener, dialogInterface)
            }
            view.post(PostShowRunnable(this@DialogShowListener, dialogInterface))
        }
    }
}
