/*
 * Lays out a header as a horizontally scrolling grid of tiles, one per holder, inside an inflated
 * layout that also holds a paging view. setHolders copies the holder list, rebuilds the tile
 * containers with absolute margins, then moves each holder's view into its tile. A posted
 * LayoutPostRunnable later copies the tiles' laid-out bounds into measurer. The scroll view and
 * the pager both feed one scroll-begin callback, and viewPagerMode decides which of them may fire
 * it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.inflate.AnchorV3AsyncInflater
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.header.AnchorV3HeaderIndicator

class AnchorV3HeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PagerHolderHost {

    /**
     * Decides which source fires the scroll-begin listener: false lets the scroll view report,
     * true lets the pager report.
     */
    internal var viewPagerMode = false
    /**
     * setHolders clears and refills this list in place instead of replacing it.
     */
    @JvmField
    var holders = mutableListOf<DetailHolder>()
    internal var viewPagerCurrentIndex = 0
    private val containers = mutableListOf<ContainerView>()
    /**
     * Property initializers and init blocks run in declaration order, so this inflation must stay
     * above the init block, which resolves mViewPager from rootLayout.
     */
    internal var rootLayout: View = AnchorV3AsyncInflater.getView(context, R.layout.anchor_v3_header_layout, this, true)
    /**
     * LayoutPostRunnable fills this after each setContainers call.
     */
    internal val measurer = HeaderScrollTransformer(this)

    fun getContainers() = containers

    val mScreenWidth by lazy { UIUtils.getScreenWidth(context) }

    val mViewPager by lazy { rootLayout.findViewById<SquareViewPager>(R.id.lab_image_detail_pager) }

    val mScrollView by lazy { rootLayout.findViewById<ECHorizontalScrollView>(R.id.header_scroll_view) }

    private val mScrollContainer by lazy { rootLayout.findViewById<FrameLayout>(R.id.header_scroll_container) }

    /**
     * Three small tiles plus 44dp of margins fill one screen width; a 1080px screen at density 3
     * gives (1080 - 132) / 3 = 316px.
     */
    val mSmallWidth by lazy { ((mScreenWidth - UIUtils.dip2Px(context, 44f)) / 3f).toInt() }

    /**
     * Twice a small tile plus one 6dp gap, so a big tile is as tall as a column of two small tiles
     * and their gap: 2 * 316 + 18 = 650px.
     */
    private val mBigWidth by lazy { mSmallWidth * 2 + UIUtils.dip2Px(context, 6f).toInt() }

    private val mBigMargin by lazy { UIUtils.dip2Px(context, 16f).toInt() }

    private val mSmallMargin by lazy { UIUtils.dip2Px(context, 6f).toInt() }

    init {
        mViewPager.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Kept up to date in either mode for getViewPagerCurrentIndex.
                viewPagerCurrentIndex = position
            }
        })
    }

    fun getIsViewPagerMode(): Boolean {
        return viewPagerMode
    }

    fun getScrollContainer(): FrameLayout {
        return mScrollContainer
    }

    fun getScrollView(): HorizontalScrollView {
        return mScrollView
    }

    fun getViewPagerCurrentIndex(): Int {
        return viewPagerCurrentIndex
    }

    override fun setHolders(holders: List<DetailHolder>) {
        this.holders.clear()
        this.holders.addAll(holders)
        // Containers must exist before updateContainers can place the holder views into them.
        setContainers()
        updateContainers()
    }

    override fun setIndicator(indicator: AnchorV3HeaderIndicator) {
        mViewPager.setIndicator(indicator)
    }

    // Item clicks are not handled by this layout.
    fun setItemClickListener(callback: (Int?) -> Unit) {
    }

    override fun setOnScrollBeginListener(listener: (Int?) -> Unit) {
        // In each mode only one of the two sources reports, so the caller receives a single kind
        // of event at a time.
        mScrollView.setOnScrollBeginListener {
            if (!viewPagerMode) {
                listener.invoke(null)
            }
        }
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) { }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            override fun onPageSelected(position: Int) {
                if (viewPagerMode) {
                    // Unlike the scroll view, which reports null, the pager reports the selected
                    // position plus one.
                    listener.invoke(position + 1)
                }
            }
        })
    }

    // Creates one container per holder: a big tile first, then small tiles in columns of two.
    private fun setContainers() {
        containers.clear()
        // Removes the old tiles so that repeated calls don't stack extra containers.
        findViewById<ECAnchorHeaderFrameLayout>(R.id.header_scroll_container).removeAllViews()
        holders.forEach { _ ->
            val containerView = ContainerView(context)
            containerView.setRadius(UIUtils.dip2Px(containerView.context, 6f))
            containers.add(containerView)
        }
        // Two holders become two big tiles side by side; with 48px margins, the second tile starts
        // at 48 + 650 + 18 = 716px.
        if (holders.size == 2) {
            containers.forEachIndexed { index, containerView ->
                val frameLayoutParams = FrameLayout.LayoutParams(mBigWidth, mBigWidth)
                frameLayoutParams.width = mBigWidth
                frameLayoutParams.height = mBigWidth
                frameLayoutParams.topMargin = mBigMargin
                if (index == 0) {
                    frameLayoutParams.leftMargin = mBigMargin
                    frameLayoutParams.bottomMargin = mBigMargin
                } else {
                    frameLayoutParams.leftMargin = mBigMargin + mBigWidth + mSmallMargin
                    frameLayoutParams.rightMargin = mBigMargin
                }
                findViewById<ECAnchorHeaderFrameLayout>(R.id.header_scroll_container).addView(containerView, frameLayoutParams)
            }
        } else {
            containers.forEachIndexed { index, containerView ->
                val frameLayoutParams = if (index == 0) {
                    FrameLayout.LayoutParams(mBigWidth, mBigWidth).apply {
                        height = mBigWidth
                        width = mBigWidth
                        leftMargin = mBigMargin
                        bottomMargin = mBigMargin
                        topMargin = mBigMargin
                    }
                } else {
                    FrameLayout.LayoutParams(mSmallWidth, mSmallWidth).apply {
                        height = mSmallWidth
                        height = mSmallWidth
                        width = mSmallWidth
                        // Odd indexes go in the top row and even ones below it; index 2 gets 48 +
                        // 18 + 316 = 382px.
                        topMargin = if (index % 2 == 1) { mBigMargin } else { mBigMargin + mSmallMargin + mSmallWidth }
                        // Each pair of small tiles shares a column: indexes 1 and 2 start at
                        // 716px, and index 3 starts at 716 + 316 + 18 = 1050px.
                        leftMargin = mBigMargin + mBigWidth + ((index - 1) / 2) * mSmallWidth + (((index - 1) / 2) + 1) * mSmallMargin
                        // Only the last tile gets a right margin, which leaves trailing space in
                        // the scroll container.
                        if (index == holders.size - 1) {
                            rightMargin = mBigMargin
                        }
                    }
                }
                findViewById<ECAnchorHeaderFrameLayout>(R.id.header_scroll_container).addView(containerView, frameLayoutParams)
            }
        }
        // Deferred with post because the new containers are not laid out yet, so their position
        // and size are not valid here.
        post(LayoutPostRunnable(this))
    }

    fun updateContainers() {
        containers.forEachIndexed { index, containerView ->
            if (index < holders.size) {
                containerView.removeAllViews()
                val itemLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                holders[index].getView().layoutParams = itemLayoutParams
                (holders[index].getView().parent as? ViewGroup)?.removeView(holders[index].getView())
                containerView.addView(holders[index].getView())
                containerView.visibility = View.VISIBLE
            } else {
                // Containers without a holder are hidden, not removed.
                containerView.visibility = View.GONE
            }
        }
    }
}
