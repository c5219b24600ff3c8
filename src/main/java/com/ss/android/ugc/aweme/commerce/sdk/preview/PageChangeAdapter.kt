/*
 * Keeps the header's SquareSlidesLayout in step with the TransferGallery index; when the gallery
 * moves one past the last item and the activity reports more to load, it triggers a load and holds
 * the slides on the last item instead.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.TransferGallery
import com.ss.android.ugc.aweme.commerce.sdk.widget.SquareSlidesLayout

class PageChangeAdapter(
    private val items: List<*>,
    private val holder: GalleryClickListener
) : TransferGallery.TransferIndexListener {

    override fun onIndexChanged(index: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 68412).isSupported) {
            return
        }
        // past the last image while more can be loaded: load them and stay on the last image
        if (index == items.size && holder.previewActivity.hasMore) {
            holder.previewActivity.load(2)
            val layout: SquareSlidesLayout? = holder.previewActivity.headerView.findViewById(R.id.squareSlidesLayout)
            // For example, with 5 items and hasMore true, index 5 triggers a load and selects
            // slide 4; with hasMore false, index 5 is passed on unchanged.
            layout?.setCurrentItem(index - 1)
            return
        }
        val layout: SquareSlidesLayout? = holder.previewActivity.headerView.findViewById(R.id.squareSlidesLayout)
        layout?.setCurrentItem(index)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
