package com.ss.android.ugc.aweme.tools.beautydepencd.item

/** How a beauty list item is drawn: its size, icon, text and label, and whether it can be selected. */
class ItemViewConfig private constructor(builder: Builder) {
    val selectable = builder.selectable
    val width = builder.width
    val height = builder.height
    val iconRes = builder.iconRes
    val showText = builder.showText
    val showLabel = builder.showLabel
    val textRes = builder.textRes

    class Builder {
        var selectable = false
        var width = 0
        var height = 0
        var iconRes = 0
        var showText = false
        var showLabel = false
        var textRes = 0

        fun build() = ItemViewConfig(this)
    }

    companion object {
        @JvmStatic
        fun build(config: (Builder) -> Unit): ItemViewConfig = Builder().also(config).build()
    }
}
