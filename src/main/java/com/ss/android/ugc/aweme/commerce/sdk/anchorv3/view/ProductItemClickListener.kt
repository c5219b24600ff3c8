/*
 * Click handler for a product list item that follows the same flow as ProductClickListener.
 * Gallery mode opens the gallery at index; otherwise it logs a comment-card event and posts a
 * CommentRefreshEvent on the default EventBus.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.CommentPageParams
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentRefreshEvent
import com.ss.android.ugc.aweme.commerce.sdk.gallery.GalleryLauncher
import org.greenrobot.eventbus.EventBus

class ProductItemClickListener(
    private val index: Int,
    private val items: List<*>,
    private val host: ItemHost,
    private val galleryMode: Boolean,
    private val galleryImages: List<*>?,
    private val imageList: List<*>,
    private val product: CommentPageParams
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickAgent.onClick(v)
        if (galleryMode) {
            galleryImages?.also {
                // Here the total count is items.size rather than imageList.size, and the context
                // comes from the host.
                GalleryLauncher.launch(
                    host.context, index, items.size, it,
                    imageList,
                    needDetailBottomSheet = true
                )
            }
            // Returns even when galleryImages is null, so in gallery mode a click never logs or
            // posts.
            return
        }
        CommentCardLogger.logCommentCardEvent(product)
        EventBus.getDefault().post(CommentRefreshEvent(product))
    }
}
