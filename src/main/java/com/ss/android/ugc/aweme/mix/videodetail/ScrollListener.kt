/*
 * Scroll listener for the mix video list. onScrolled stores the scroll direction in the fragment's
 * slideDirection. Each scroll-state change updates whether the list dialog can be swiped. When
 * scrolling stops, it logs a slide_video_list event with the compilation id and the last stored
 * direction, so the event reports the final movement before the list came to rest.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.utils.CompilationEventLogger

class ScrollListener(private val fragment: MixVideoPlayDetailPageFragment) : RecyclerView.OnScrollListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 140295).isSupported) {
            return
        }
        // canScrollVertically(-1) is false at the top of the list, so the dialog is swipeable only
        // while content above remains.
        fragment.mixVideoListDialog?.isSwipeable = recyclerView.canScrollVertically(-1)
        // Only the idle state logs, so each gesture logs once when it settles, not on every
        // intermediate state.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Both values are read at settle time; slideDirection holds whatever the last
            // onScrolled call wrote.
            val compilationId = fragment.compilationId
            val direction = fragment.slideDirection
            // A patch registered on CompilationEventLogger can replace the logging. Otherwise the
            // event goes out with fixed enter_from and page_type values.
            if (!PatchProxy.proxy(arrayOf(compilationId, "compilation_detail", direction), null,
                            CompilationEventLogger.changeQuickRedirect, true, 107030).isSupported) {
                EventLogger.onEvent(
                        "slide_video_list",
                        EventBuilder.newBuilder()
                                .appendParam("enter_from", "compilation_detail")
                                .appendParam("page_type", "simple")
                                .appendParam("compilation_id", compilationId)
                                .appendParam("direction", direction)
                                .params)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 140296).isSupported) {
            return
        }
        super.onScrolled(recyclerView, dx, dy)
        // A positive dy is stored as "up". Zero or negative dy, including a purely horizontal
        // scroll, is stored as "down".
        fragment.slideDirection = if (dy > 0) "up" else "down"
    }
}
