/*
 * Fills an AnchorV3HeaderLayout's measurer with start and end states for a change between the tile
 * grid and full square pages.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

class LayoutPostRunnable(
    private val layout: AnchorV3HeaderLayout
) : Runnable {
    override fun run() {
        val transformer = layout.measurer
        // Records each container's laid-out bounds and its bounds as a full-size page.
        transformer.startContainers.clear()
        // Both lists are cleared first so that a later post doesn't append a second set.
        transformer.endContainers.clear()
        transformer.containers.forEachIndexed { index, containerView ->
            transformer.startContainers.add(ContainerState(containerView.x, containerView.y, 6f, containerView.width, containerView.height))
            // Pages sit end to end; with a threshold of 1080, index 2 starts at 2160.
            val pageX = transformer.threshold.toFloat() * index
            transformer.endContainers.add(ContainerState(pageX, 0f, 0f, transformer.threshold, transformer.threshold))
        }
        transformer.startFixedWidth = transformer.transformViewPager.getScrollContainer().width
        // Four containers with a threshold of 1080 give 4320.
        transformer.endFixedWidth = transformer.containers.size * transformer.threshold
        transformer.startHeight = transformer.transformViewPager.getScrollContainer().height
        transformer.endHeight = transformer.threshold
    }
}
