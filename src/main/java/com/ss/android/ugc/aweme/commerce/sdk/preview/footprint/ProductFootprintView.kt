/*
 * Renders the footprint sheet as a vertical layout. It first shows a header and a loading message.
 * When its ResultListener is told the result, it replaces these with a horizontal, page-snapping
 * product list or with a message. FootprintResultHandler is that listener: it builds new views,
 * posts a swap of all children to this view, and clears the delegate's loading state once the new
 * view runs its posted task. Item taps pass through the snap helper, so only the snapped item
 * reaches DependDelegate.onItemClicked, while snaps go to onItemSnapped.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.footprint

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources

class ProductFootprintView(context: Context?) :
    LinearLayout(context) {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * With no delegate, taps, snaps and loading updates are dropped by the safe calls.
     */
    var mDepend: DependDelegate? = null

    init {
        this.orientation = VERTICAL
        // These placeholder views are posted to this view's queue. The handler's later posts queue
        // behind them, so its removeAllViews clears them instead of being overtaken.
        post {
            addView(createHeadView())
            addView(
                createMessageView(this.context.resources.getString(R.string.commerce_footprint_loading))
            )
        }
    }

    fun createHeadView(): HeadTextView {
        val headView = HeadTextView(context)
        // The header has a fixed height of 21dp.
        headView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            UIUtils.dip2Px(this.context, 21f).toInt()
        )
        headView.gravity = Gravity.CENTER_HORIZONTAL
        // The number size is passed in pixels, converted from 11sp.
        headView.setNumTextSize(UIUtils.sp2px(this.context, 11f).toInt())
        headView.setTextColor(
            CommerceResources.resolveColor(
                context,
                R.color.colorTextSecondary
            )
        )
        headView.textSize = 13f
        return headView
    }

    fun createMessageView(message: String): View {
        val notify = DmtTextView(context)
        notify.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        notify.text = message
        notify.textSize = 14f
        notify.setTextColor(
            CommerceResources.resolveColor(
                context,
                R.color.colorTextSecondary
            )
        )
        notify.gravity = Gravity.CENTER
        return notify
    }

    fun createProductList(
        productItemList: List<ProductItem>,
        headView: HeadTextView
    ): RecyclerView {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(ProductItemDecoration())
        recyclerView.addOnScrollListener(ItemScrollListener())
        val pageSnapHelper = ProductPageSnapHelper()
        // The page counter is only set up for two or more items. For four items it starts at 1 of
        // 4, and PageIndexListener then updates it on each snap. A single item gets no counter and
        // no page listener.
        if (productItemList.size > 1) {
            headView.setTotal(productItemList.size)
            headView.setCurrentIndex(1)
            headView.refresh()
            pageSnapHelper.listener = PageIndexListener(headView)
        }
        pageSnapHelper.attachToRecyclerView(recyclerView)
        val productAdapter =
            ProductAdapter(productItemList, object : ProductAdapter.ProductItemListener {
                override fun onProductSelected(productItem: ProductItem) {
                    mDepend?.onItemSnapped(productItem)
                }

                override fun onProductClicked(productItem: ProductItem, itemView: View) {
                    // A tapped item is first scrolled into the snap position; only the snapped item is passed on.
                    val currentView =
                        pageSnapHelper.findSnapView(layoutManager)
                            ?: throw NullPointerException()
                    // The offset is measured from the snapped item. A tap on an item at left 300
                    // while the snapped item is at 20 scrolls by 280 and does not open it. Only a
                    // tap on the already-snapped item, with an offset of 0, is passed on.
                    val targetDeltaX = itemView.left - currentView.left
                    if (targetDeltaX != 0) {
                        recyclerView.smoothScrollBy(targetDeltaX, 0)
                    } else {
                        mDepend?.onItemClicked(productItem)
                    }
                }
            })
        recyclerView.adapter = productAdapter
        return recyclerView
    }

    /**
     * Each result replaces every child with a freshly built header plus either the list or a
     * message.
     */
    internal class FootprintResultHandler(private val host: ProductFootprintView) :
        ResultListener {

        override fun showProducts(productItemList: List<ProductItem>) {
            val headView = host.createHeadView()
            // A post on a view that is not yet attached waits until it attaches, so loading turns
            // false only after the new header is in the layout.
            headView.post {
                host.mDepend?.setLoading(false)
            }
            // An empty list shows the no-trace message under a header that has no counter.
            if (productItemList.isNotEmpty()) {
                val recyclerView = host.createProductList(productItemList, headView)
                host.post {
                    if (host.childCount > 0) {
                        host.removeAllViews()
                    }
                    host.addView(headView)
                    host.addView(recyclerView)
                }
            } else {
                val message = host.createMessageView(
                    host.context.resources.getString(R.string.commerce_footprint_no_trace)
                )
                host.post {
                    if (host.childCount > 0) {
                        host.removeAllViews()
                    }
                    host.addView(headView)
                    host.addView(message)
                }
            }
        }

        /**
         * The error view gets a plain header. Loading is cleared once the error view is attached.
         */
        override fun showMessage(message: String) {
            val errorView = host.createMessageView(message)
            errorView.post {
                host.mDepend?.setLoading(false)
            }
            host.post {
                if (host.childCount > 0) {
                    host.removeAllViews()
                }
                host.addView(host.createHeadView())
                host.addView(errorView)
            }
        }
    }

    /**
     * Forwards each page the snap helper settles on to the header created with the list.
     */
    internal class PageIndexListener(val headView: HeadTextView) : ProductPageSnapHelper.PageChangeListener {

        override fun onPageChanged(index: Int) {
            headView.setIndex(index)
        }
    }

    /**
     * Implemented by the page that hosts the sheet; FootprintParams is one such implementation.
     */
    interface DependDelegate {

        fun onItemClicked(productItem: ProductItem)

        fun onItemSnapped(productItem: ProductItem)

        fun setLoading(loading: Boolean)

        /**
         * The implementation loads the data and reports the outcome through the given listener.
         */
        fun setResultListener(listener: ResultListener)
    }

    /**
     * Receives the load outcome: a product list, which may be empty, or a message to show instead.
     */
    interface ResultListener {

        fun showProducts(productItemList: List<ProductItem>)

        fun showMessage(message: String)
    }

}
