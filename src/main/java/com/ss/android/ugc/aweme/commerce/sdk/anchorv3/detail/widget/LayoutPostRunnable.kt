package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

class LayoutPostRunnable(
    private val layout: AnchorV3HeaderLayout
) : Runnable {
    override fun run() {
        val transformer = layout.measurer
        // Records each container's laid-out bounds and its bounds as a full-size page.
        transformer.getContainers().forEachIndexed { index, containerView ->
            transformer.fromRects.add(ItemBounds(containerView.x, containerView.y, 6, containerView.width, containerView.height))
            // Pages sit side by side. Example: a page size of 1080 puts index 2 at x = 2160.
            val pageX = transformer.getPageSize().toFloat() * index
            transformer.toRects.add(ItemBounds(pageX, 0f, 0, transformer.getPageSize(), transformer.getPageSize()))
        }
        transformer.fromWidth = transformer.headerLayout.getScrollContainer().width
        // Example: 4 containers with a page size of 1080 give 4320.
        transformer.toWidth = transformer.getContainers().size * transformer.getPageSize()
        transformer.fromHeight = transformer.headerLayout.getScrollContainer().height
        transformer.toHeight = transformer.getPageSize()
    }
}
