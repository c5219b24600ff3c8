package com.ss.android.ugc.tools.view.widget

/** Names shared by the sticker panel's pager pages. */
object ViewPagerBottomSheetCallback {

    /** What a list page of the pager shows instead of (or over) its items. */
    enum class ListLoadState {
        NONE,
        LOADING,
        EMPTY,
        ERROR
    }
}
