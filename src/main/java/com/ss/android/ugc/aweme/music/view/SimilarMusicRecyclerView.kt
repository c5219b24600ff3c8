/*
 * Provides a vertical RecyclerView for the similar-music list. The list sets its own
 * smooth-scrolling layout manager when it is constructed, so the layout does not need to set one.
 */
package com.ss.android.ugc.aweme.music.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The single-song page's vertical list of similar music. */
class SimilarMusicRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {
    init {
        layoutManager = SmoothLinearLayoutManager(context)
    }
}
