/*
 * Animates a header between a start and an end layout: for a progress from 0 to 1 it blends each
 * container's position, size, corner radius and alpha, the scroll view's height and its horizontal
 * scroll offset. The start and end container states, heights and fixed widths are filled in from
 * outside. Once they are ready, updateLayout picks the focused container and computes both scroll
 * offsets, and setProgress then drives the transition.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import android.content.res.Resources
import android.widget.HorizontalScrollView
import com.bytedance.common.utility.UIUtils

class HeaderScrollTransformer(val transformViewPager: AnchorV3HeaderLayout) {
    internal val startContainers = mutableListOf<ContainerState>()
    internal val endContainers = mutableListOf<ContainerState>()
    var currentIndex = 0
    internal var startFixedWidth = 0
    internal var startHeight = 0
    internal var endHeight = 0
    internal var endFixedWidth = 0

    /**
     * Eighty percent of the screen width in pixels; on a 1080 px wide screen this is 864.
     */
    internal val threshold: Int by lazy { (Resources.getSystem().displayMetrics.widthPixels * 0.8).toInt() }

    private val scrollView: HorizontalScrollView
        get() {
            return transformViewPager.getScrollView()
        }

    internal val containers: List<ContainerView>
        get() {
            return transformViewPager.getContainers()
        }

    private val isViewPagerMode: Boolean
        get() {
            return transformViewPager.getIsViewPagerMode()
        }

    private val viewPagerCurrentIndex: Int
        get() {
            return transformViewPager.viewPagerCurrentIndex
        }

    // 取第一个起点不在当前滚动位置左侧的容器
    private fun findCurrentIndex(): Int {
        currentIndex = 0
        for ((index, containerView) in containers.withIndex()) {
            // Picks the first container whose left edge is at or right of the scroll offset; if
            // there is none, the result stays 0.
            if (scrollView.scrollX <= containerView.x) {
                currentIndex = index
                break
            }
        }
        return currentIndex
    }

    // 0-1
    private var progress = -1f

    private var startScrollX = 0
    private var endScrollX = 0

    fun setProgress(progress: Float) {
        // The initial progress of -1 is outside the 0 to 1 range, so the first call with a value
        // in that range applies the transform.
        if (this.progress == progress) return
        this.progress = progress
        if (startContainers.isNullOrEmpty()) return

        scrollView.layoutParams.height = (startHeight + (endHeight - startHeight) * progress).toInt()

        // Indexes startContainers and endContainers by container position, so both lists need at
        // least as many entries as there are containers.
        containers.forEachIndexed { index, view ->
            view.x = startContainers[index].x + (endContainers[index].x - startContainers[index].x) * progress
            view.y = startContainers[index].y + (endContainers[index].y - startContainers[index].y) * progress
            view.layoutParams = view.layoutParams.apply {
                width = (startContainers[index].width + (endContainers[index].width - startContainers[index].width) * progress)
                    .toInt()
                height = (startContainers[index].height + (endContainers[index].height - startContainers[index].height) * progress)
                    .toInt()
            }
            scrollView.scrollX =
                (startScrollX + (endScrollX - startScrollX) * progress).toInt()

            // Transform alpha
            if (index != currentIndex) view.alpha = 1f - (0.5f * progress)
            else view.alpha = 1f

            // Transform radius
            view.radius = UIUtils.dip2Px(
                scrollView.context,
                startContainers[index].radius +
                        (endContainers[index].radius - startContainers[index].radius) * progress
            )
        }

        // The start fixed width is used only at exactly 0; any other progress uses the end width.
        if (progress == 0f) {
            (transformViewPager.getScrollContainer() as ECAnchorHeaderFrameLayout).fixedWidth = startFixedWidth
        } else {
            (transformViewPager.getScrollContainer() as ECAnchorHeaderFrameLayout).fixedWidth = endFixedWidth
        }

        transformViewPager.post {
            transformViewPager.requestLayout()
        }
    }

    fun updateLayout() {
        // 起始状态未就绪时延后重试
        if (startContainers.isNullOrEmpty()) {
            transformViewPager.post { updateLayout() }
            return
        }

        // 设置目标宽度并计算滚动位移
        (transformViewPager.getScrollContainer() as ECAnchorHeaderFrameLayout).fixedWidth = endFixedWidth

        if (isViewPagerMode) {
            currentIndex = viewPagerCurrentIndex
            // Scrolls just far enough for the focused container's right edge to fit within
            // threshold: x 700 plus width 300 gives 1000, so with a threshold of 864 startScrollX
            // is 136.
            startScrollX = if (startContainers[currentIndex].run { x + width } > threshold) {
                (startContainers[currentIndex].run { x + width } - threshold).toInt()
            } else 0
        } else {
            currentIndex = findCurrentIndex()
            startScrollX = scrollView.scrollX
        }

        // Moves one threshold per index: for example, index 2 with a threshold of 864 ends at
        // 1728.
        endScrollX =
            (currentIndex) * (threshold)
    }
}
