/*
 * Asks the system input method service to show or hide the soft keyboard for a view. A null view,
 * a null context or a missing service does nothing.
 */
package com.ss.android.ugc.tools.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard for a text field. */
object KeyboardUtils {
    @JvmStatic
    fun showKeyboard(view: View?, context: Context?) {
        if (view == null || context == null) return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View?, context: Context?) {
        // Hiding goes through the view's window token, with no flags.
        if (view == null || context == null) return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
