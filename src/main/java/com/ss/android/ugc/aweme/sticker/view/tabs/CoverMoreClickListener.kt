package com.ss.android.ugc.aweme.sticker.view.tabs

/** Hears the tab strip scroll so far that its last tabs come into view. */
interface CoverMoreClickListener {
    fun onMoreTabsShown() {}
}
