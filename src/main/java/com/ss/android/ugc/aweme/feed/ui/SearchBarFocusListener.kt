package com.ss.android.ugc.aweme.feed.ui

import android.view.View

/** While the search field has focus the bar shows its cancel button. */
class SearchBarFocusListener(private val searchBar: SearchBar) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        searchBar.cancelButton?.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }
}
