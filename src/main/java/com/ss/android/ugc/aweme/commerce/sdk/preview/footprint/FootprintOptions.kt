/*
 * Backs the footprint product sheet. FootprintParams implements
 * ProductFootprintView.DependDelegate: given a ResultListener, it fetches the footprint list
 * through PreviewApi and reports either products or a message on the UI thread. Taps are sent to
 * the item's detail page through the commerce router. The outer class holds only two public flags
 * and a companion field.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.footprint

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.PreviewApi
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter

class FootprintOptions {

    @JvmField
    var checked: Boolean? = false

    @JvmField
    var dirty: Boolean = false

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * What the footprint sheet opened from the page of promotionId shows and does: it loads the
     * goods the viewer looked at last and opens the one tapped.
     */
    class FootprintParams(
        val promotionId: String,
        val authorId: String?,
        val secAuthorId: String?,
        val awemeId: String,
        val activity: androidx.fragment.app.FragmentActivity,
        val referFrom: String?,
        val startTime: Long
    ) : ProductFootprintView.DependDelegate {

        /** Whether the page's pull-down still shows its loading state. */
        var loading = false
            private set

        override fun setResultListener(listener: ProductFootprintView.ResultListener) {
            // The continuation runs on the UI thread, so the listener can rebuild views directly.
            PreviewApi.fetchFootprint(promotionId, authorId, secAuthorId, awemeId).continueWith({ task ->
                val response = task.result
                // A faulted task, a missing response or any non-zero status goes to the message
                // path. The server's statusMsg is shown if it is non-empty; otherwise the
                // localized load-failed string is used.
                if (task.isFaulted || response == null || response.statusCode != 0) {
                    listener.showMessage(response?.statusMsg?.takeIf { it.isNotEmpty() }
                        ?: activity.getString(R.string.commerce_footprint_load_failed))
                } else {
                    // A null promotions list becomes empty, which the view shows as the no-trace
                    // message. Each item gets its 0-based list index, so three promotions get
                    // positions 0, 1 and 2. A missing title becomes "" and a missing image becomes
                    // an empty UrlModel.
                    listener.showProducts(response.promotions.orEmpty().mapIndexed { index, it ->
                        ProductItem(it.title.orEmpty(), PriceFormatter.format(it.price), it.image ?: UrlModel()).apply {
                            id = it.promotionId
                            detailUrl = it.detailUrl
                            position = index
                        }
                    })
                }
                // The continuation's value is not used, so it returns null.
                null
            }, bolts.Task.UI_THREAD_EXECUTOR)
        }

        /** Opens the goods tapped. */
        override fun onItemClicked(productItem: ProductItem) {
            // Items with no detailUrl are ignored. No route is opened once the activity is
            // finishing.
            val url = productItem.detailUrl ?: return
            if (!activity.isFinishing) {
                CommerceMainServiceHolder.CommerceRouter.router().route(url, activity)
            }
        }

        /**
         * Snapping onto an item needs no action here.
         */
        override fun onItemSnapped(productItem: ProductItem) {
        }

        /**
         * The view calls this with false once the result views are in place.
         */
        override fun setLoading(loading: Boolean) {
            this.loading = loading
        }
    }
}
