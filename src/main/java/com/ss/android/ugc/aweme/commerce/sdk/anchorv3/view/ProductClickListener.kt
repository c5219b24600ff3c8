/*
 * Click handler for a product image. In gallery mode it opens the gallery at this image's
 * position. Otherwise it logs a comment-card event and posts a CommentRefreshEvent for the product
 * on the default EventBus.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.CommentPageParams
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentRefreshEvent
import com.ss.android.ugc.aweme.commerce.sdk.gallery.GalleryLauncher
import org.greenrobot.eventbus.EventBus

class ProductClickListener(
    private val imageView: RemoteImageView,
    private val label: String,
    private val position: Int,
    private val thumbnails: List<*>,
    private val category: ProductActionHandler,
    private val galleryMode: Boolean,
    private val galleryImages: List<*>?,
    private val imageList: List<*>,
    private val product: CommentPageParams
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickAgent.onClick(v)
        if (galleryMode) {
            // If galleryImages is null, nothing opens, yet the return below still skips the
            // logging and the event.
            galleryImages?.also {
                // Opens at position, with imageList.size as the total count.
                GalleryLauncher.launch(
                    imageView.context, position, imageList.size, it,
                    imageList,
                    needDetailBottomSheet = true
                )
            }
            return
        }

        CommentCardLogger.logCommentCardEvent(product)
        EventBus.getDefault().post(CommentRefreshEvent(product))
    }
}
