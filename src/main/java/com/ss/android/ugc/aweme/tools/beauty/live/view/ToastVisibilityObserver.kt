/*
 * Hides the fragment's toast view while the observed panel visibility is true and shows it
 * otherwise.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.view

import android.view.View
import androidx.lifecycle.Observer

internal class ToastVisibilityObserver(
    private val fragment: LiveBeautyFragment
) : Observer<Boolean> {

    override fun onChanged(panelVisible: Boolean?) {
        // A null value counts as not visible, so the toast is shown.
        if (panelVisible == true) {
            fragment.toastView?.visibility = View.GONE
        } else {
            fragment.toastView?.visibility = View.VISIBLE
        }
    }
}
