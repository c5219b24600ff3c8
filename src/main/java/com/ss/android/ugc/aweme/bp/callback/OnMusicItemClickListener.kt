package com.ss.android.ugc.aweme.bp.callback

import android.view.View

/** Hears a tap on a row of a music list (its position; -1 for the list's search entry). */
interface OnMusicItemClickListener {
    fun onItemClick(view: View, position: Int)
}
