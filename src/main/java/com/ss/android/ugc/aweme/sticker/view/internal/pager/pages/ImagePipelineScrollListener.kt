/*
 * Pauses Fresco's image pipeline while a list flings and resumes it when the list comes to rest or
 * a fresh drag starts. The pipeline is Fresco's app-wide instance, so the pause holds back every
 * Fresco load, not just the images in this list.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * pauses or resumes image loading according to the scroll state
 */
class ImagePipelineScrollListener : OnScrollListener() {

    /**
     * Starts at 0, which is SCROLL_STATE_IDLE, so the first drag resumes a paused pipeline instead
     * of keeping it paused.
     */
    private var lastScrollState = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(recyclerView, newState),
                this,
                changeQuickRedirect,
                false,
                187912
            ).isSupported
        ) {
            return
        }
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            // A drag that interrupts a fling keeps loading paused. Example trace: IDLE→DRAGGING
            // resumes if paused, DRAGGING→SETTLING pauses, SETTLING→DRAGGING stays paused, then
            // →IDLE resumes.
            SCROLL_STATE_DRAGGING -> if (lastScrollState == SCROLL_STATE_SETTLING) {
                Fresco.getImagePipeline().pause()
            } else if (Fresco.getImagePipeline().isPaused) {
                Fresco.getImagePipeline().resume()
            }
            SCROLL_STATE_SETTLING -> Fresco.getImagePipeline().pause()
            SCROLL_STATE_IDLE -> if (Fresco.getImagePipeline().isPaused) {
                Fresco.getImagePipeline().resume()
            }
        }
        // Stored after the switch, so the next call compares against this state.
        lastScrollState = newState
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
