package com.ss.android.ugc.tools

/** Switches of the creation tools that their views read. */
class ToolsSettings private constructor() {

    /** Larger, styled captions on sticker cells. */
    @Volatile
    var fontOptimize: Boolean = false

    companion object {
        private val instance = ToolsSettings()

        @JvmStatic
        fun getInstance(): ToolsSettings = instance
    }
}
