package com.ss.android.ugc.aweme.poi.ui.detail.component

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.poi.preview.PreviewLauncher

/**
 * 左右滑动监听
 */
class RecommendScrollListener(
    private val card: RecommendCardView
) : RecyclerView.OnScrollListener() {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A redirected call skips super and all logging.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val flags = arrayOf(recyclerView, newState)
        if (PatchProxy.proxy(flags, this, changeQuickRedirect, false, 153166).isSupported) {
            return
        }
        super.onScrollStateChanged(recyclerView, newState)
        // Runs once each time scrolling comes to rest, not on every frame. It logs cell_slide and
        // the slide of the card's pictures, with its poiContext, which may still be null.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 滑动结束
            EventLogger.log(null, "cell_slide", "slide", 0L, 0L)
            PreviewLauncher.onScrollIdle(card.poiContext, "recommend")
        }
    }
}
