package com.ss.android.ugc.aweme.story.profile.view

/**
 * Follows the story pager: plays the first story once it is laid out, plays the story of a newly
 * selected page (loading more when few are left) and pauses the one that leaves the screen.
 */
class PageChangeListener(@JvmField val fragment: VideoWrapperFragment) : ViewPagerLayoutManager.OnViewPagerListener {
    override fun onInitComplete() {
        if (fragment.viewAdapter.itemCount > 0) {
            fragment.recyclerVideoArea.post(VideoWrapperFragment.FirstItemRunnable(this))
        }
    }

    override fun onPageSelected(position: Int, isBottom: Boolean) {
        val stories = fragment.viewAdapter.videoDataSet
        if (position !in stories.indices) return
        fragment.currentPosition = position
        fragment.mAwemeWithComment = stories[position]
        fragment.recyclerVideoArea.post(VideoWrapperFragment.CurrentItemRunnable(this))
        if (stories.size - position <= 3) {
            fragment.loadData()
        }
    }

    override fun onPageRelease(isNext: Boolean, position: Int) {
        fragment.viewAdapter.videoDataSet.getOrNull(position)?.let { StoryActionHelper.instance.pause(it) }
    }
}
