package com.ss.android.ugc.aweme.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * The friends' stories player of the feed: a horizontal pager of stories, whose swiping is locked
 * while the bound "scroll locked" value is true (e.g. while a story's panel is open).
 */
class FeedStoryPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val viewPager = StoryHorizontalViewPager(context)

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bindScrollLock(owner: LifecycleOwner, locked: LiveData<Boolean>) {
        locked.observe(owner, FeedStoryHorizontalListPlayerViewBindObserver(this))
    }
}
