package com.ss.android.ugc.aweme.moment.view

import android.view.ViewGroup
import com.ss.android.ugc.aweme.detail.DetailViewHolder

/**
 * The moment page's header: the cover, name and user count stand in the page's layout, so the
 * holder only keeps how far the header has been pushed up by the list.
 */
class MomentHeaderViewHolder(val parent: ViewGroup) : DetailViewHolder {
    var scrolled = 0
        private set
    private var disabled = false

    override fun onShow() {
        parent.visibility = android.view.View.VISIBLE
    }

    override fun onHide() {
        parent.visibility = android.view.View.GONE
    }

    override fun onScroll(dy: Int) {
        if (!disabled) {
            scrolled = maxOf(0, scrolled + dy)
        }
    }

    override fun onRelease() {
    }

    override fun disable(disable: Boolean) {
        disabled = disable
    }

    override fun onResume() {
    }
}
