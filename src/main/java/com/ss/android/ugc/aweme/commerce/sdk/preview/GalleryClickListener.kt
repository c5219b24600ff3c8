package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.gallery.GalleryLauncher
import com.ss.android.ugc.aweme.commerce.sdk.widget.SquareSlidesLayout

/**
 * The header pictures of the preview page: a tap opens them in the gallery at the one shown (the
 * gallery's page changes turn the header along, see PageChangeAdapter); the end of the pictures
 * loads more when there are more.
 */
class GalleryClickListener(val previewActivity: PreviewActivity) : SquareSlidesLayout.SlideListener {

    override fun onEndReached() {
        if (previewActivity.hasMore) {
            previewActivity.load(2)
        }
    }

    override fun onImageClick() {
        val images = previewActivity.promotion.images ?: return
        val layout = PreviewActivity.headerOf(previewActivity).findViewById<SquareSlidesLayout>(R.id.squareSlidesLayout)
        GalleryLauncher.launch(previewActivity, layout?.getRealPositionOfCurrentItem() ?: 0, images.size, images,
            transferIndexListener = PageChangeAdapter(images, this))
    }
}
