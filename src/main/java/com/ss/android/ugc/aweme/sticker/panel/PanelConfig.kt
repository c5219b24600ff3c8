package com.ss.android.ugc.aweme.sticker.panel

import com.ss.android.ugc.tools.view.widget.StickerImageView

/**
 * How a sticker panel draws one sticker cell. Sizes are in dp; -1 and -2 stand for MATCH_PARENT and
 * WRAP_CONTENT. Resource ids of 0 mean none.
 */
class PanelConfig {
    var imageWidth: Float = 54f
    var imageHeight: Float = 54f
    var layoutWidth: Float = 64f
    var layoutHeight: Float = 64f
    var containerWidth: Float = -1f
    var containerHeight: Float = 80f

    /** Corner radius of the icon, in px. */
    var roundCorner: Int = 0
    var textViewPadding: Int = 0
    var textViewBottomMargin: Int = 0
    var backgroundRes: Int = 0
    var foregroundResource: Int = 0

    /** Caption size, in dp. */
    var textSize: Float = 11f

    /** Last say over each cell's builder, run before the caller's own settings. */
    var background: ((StickerImageView.Builder) -> Unit)? = null
}
