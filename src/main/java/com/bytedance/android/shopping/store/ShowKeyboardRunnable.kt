/*
 * Focuses the search box, then asks the input method to show the keyboard for it; nothing happens
 * when the box is not in the layout.
 */
package com.bytedance.android.shopping.store

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Focuses the search box and raises the keyboard. */
class ShowKeyboardRunnable(private val activity: StoreSearchActivity) : Runnable {
    override fun run() {
        val input = activity.findViewById<EditText>(shopping.store.R.id.commerce_store_search_input) ?: return
        input.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}
