/*
 * Supplies a preview pager with one full-size FrameLayout per position, each holding a
 * TransferImage set up from the Transfer's config. Layouts are built on first request and kept in
 * a SparseArray. That lets getContainer and getTransferImage find any page already built, and a
 * page removed by destroyItem is reused when it comes back. The first time the page next to the
 * starting one is built, the listener's onTransferEnd is called. Looping is reported only when
 * there is more than one page and looping is turned on in the config.
 */
package com.ss.android.ugc.aweme.poi.preview.transfer.adapter

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.preview.transfer.Transfer
import com.ss.android.ugc.aweme.poi.preview.view.image.TransferImage

class PreviewAdapter(transfer: Transfer, count: Int, position: Int) : TransferAdapter() {

    /**
     * Provides the config (duration, sharedElement, looping) and the per-position transfer state
     * used when pages are built.
     */
    var transfer: Transfer
    /**
     * The neighbour of the starting page whose first build triggers onTransferEnd.
     */
    private var preloadPosition: Int = 0
    /**
     * Keyed by position; entries are never removed here, so each position's layout is built at
     * most once.
     */
    private val layouts: SparseArray<FrameLayout>

    init {
        this.layouts = SparseArray()
        // currentIndex holds the page count here, and getCount returns it.
        currentIndex = count
        // Picks the page after the start, or the one before when the start is the last page.
        // Example: count 5 and position 4 give 3, position 2 gives 3, and count 1 with position 0
        // gives -1, which is clamped to 0 below.
        preloadPosition = if (position + 1 == currentIndex) {
            position - 1
        } else {
            position + 1
        }
        if (preloadPosition < 0) {
            preloadPosition = 0
        }
        this.transfer = transfer
    }

    override fun getTransferImage(i: Int): TransferImage? {
        val result = PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 151580)
        if (result.isSupported) {
            return result.result as TransferImage?
        }
        val frameLayout = this.layouts.get(i)
        if (frameLayout != null) {
            // Returns the first ImageView child cast to TransferImage; the result is null when the
            // position has no layout yet or the layout has no ImageView child.
            for (index in 0 until frameLayout.childCount) {
                val childAt = frameLayout.getChildAt(index)
                if (childAt is ImageView) {
                    return childAt as TransferImage
                }
            }
        }
        return null
    }

    override fun isTransferring(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 151585)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Looping needs more than one page and a config with looping set; a null config counts as
        // not looping.
        return if (currentIndex > 1 && transfer.transConfig?.looping == true) {
            true
        } else false
    }

    override fun getContainer(i: Int): FrameLayout? {
        val result = PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 151582)
        return if (result.isSupported) {
            result.result as FrameLayout?
        } else this.layouts.get(i)
    }

    override fun getCount(): Int {
        return currentIndex
    }

    override fun destroyItem(viewGroup: ViewGroup, i: Int, obj: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewGroup, i, obj), this, changeQuickRedirect, false, 151579).isSupported) {
            return
        }
        // Only detaches the view; its layout stays in layouts so the same position can reuse it.
        viewGroup.removeView(obj as View)
    }

    override fun instantiateItem(viewGroup: ViewGroup, i: Int): Any {
        var frameLayout: FrameLayout
        val result = PatchProxy.proxy(arrayOf<Any?>(viewGroup, i), this, changeQuickRedirect, false, 151584)
        if (result.isSupported) {
            return result.result
        }
        val cachedLayout = this.layouts.get(i)
        if (cachedLayout == null) {
            val createResult = PatchProxy.proxy(arrayOf<Any?>(viewGroup, i), this, changeQuickRedirect, false, 151583)
            if (createResult.isSupported) {
                frameLayout = createResult.result as FrameLayout
            } else {
                val context = viewGroup.context
                val transConfig = transfer.transConfig
                val transferImage = TransferImage(context)
                // transConfig must be set before any page is built, since a null config throws
                // here.
                transferImage.setDuration(transConfig!!.duration)
                transferImage.setScaleType(ImageView.ScaleType.FIT_CENTER)
                transferImage.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                val newLayout = FrameLayout(context)
                newLayout.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                newLayout.addView(transferImage)
                // In shared-element mode the transfer state for this position prepares the image;
                // otherwise the image is added empty.
                if (transConfig.sharedElement) {
                    transfer.getTransferState(i).prepareImage(transferImage, i)
                }
                frameLayout = newLayout
            }
            this.layouts.put(i, frameLayout)
            // Fires only when the layout for preloadPosition is first created, not when a cached
            // one is reused.
            if (i == preloadPosition && listener != null) {
                listener!!.onTransferEnd()
            }
        } else {
            frameLayout = cachedLayout
        }
        // A cached layout may still be attached to a parent, so it is detached first because a
        // view can have only one parent.
        val parent = frameLayout.parent as ViewGroup?
        if (parent != null) {
            parent.removeView(frameLayout)
        }
        // Exceptions from addView are ignored, and the layout is returned either way.
        try {
            viewGroup.addView(frameLayout)
        } catch (unused: Exception) {
        }

        return frameLayout
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, obj), this, changeQuickRedirect, false, 151586)
        return if (result.isSupported) {
            result.result as Boolean
        } else view === obj
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
