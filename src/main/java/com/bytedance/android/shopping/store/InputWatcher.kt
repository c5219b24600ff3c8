package com.bytedance.android.shopping.store

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/**
 * Enables the search button only while there is something to search for: typed text, or a hint
 * other than the default placeholder (search falls back to the hint).
 */
class InputWatcher(private val activity: StoreSearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val hint = activity.findViewById<EditText>(shopping.store.R.id.commerce_store_search_input).hint?.toString()
        val usableHint = !hint.isNullOrEmpty() &&
            hint != activity.resources.getString(shopping.store.R.string.store_search_bar_hint)
        activity.findViewById<TextView>(shopping.store.R.id.search_cancel).isEnabled =
            !s.isNullOrBlank() || usableHint
    }
}
