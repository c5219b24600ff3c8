package com.ss.android.ugc.aweme.music.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.feed.model.Aweme

/** One video made with a music: its cover, with its description over it. */
class SimilarMusicVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    private val cover = RemoteImageView(context)
    val descView = TextView(context)

    init {
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(descView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM))
    }

    fun bind(aweme: Aweme) {
        descView.text = aweme.desc
        aweme.video?.cover?.let { ImageLoader.bindImage(cover, it) }
    }
}
