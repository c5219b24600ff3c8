package com.ss.android.ugc.tools.view.widget.state

/** What a list page shows instead of (or over) its items. */
enum class ListLoadState {
    /** The items themselves. */
    NONE,
    LOADING,
    EMPTY,
    ERROR
}
