package com.ss.android.ugc.aweme.sticker.panel.designer

/** A handler of the picked sticker; handlers run in the order of their priority. */
interface PriorityHandler {
    fun getPriority(): HandlerPriority
}

/** The order in which the picked sticker's handlers run. */
enum class HandlerPriority {
    DesignerInfoHandlerPriority
}
