/*
 * Builds a sticker cell: a fixed-size padded FrameLayout holding a centered StickerImageView. The
 * image view shows a placeholder drawable and has no progress or border. Sizes are given in dp and
 * converted to pixels. The two presets differ only in their numbers, and callers receive both the
 * container and the image view.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.base

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.tools.utils.DimensionUtils
import com.ss.android.ugc.tools.view.widget.StickerImageView

/**
 * Default cell: a 93×93 dp image inside a 125×109 dp container, with 16 dp left/right and 8 dp
 * top/bottom padding.
 */
fun createDefaultLayout(context: Context): Pair<FrameLayout, StickerImageView> = createLayout(
    context, 93f, 93f, 125f, 109f, 16f, 8f, 16f, 8f
)

/**
 * Small cell: an 80×80 dp image in an 86×86 dp container with 3 dp padding on every side.
 */
fun createSmallLayout(context: Context): Pair<FrameLayout, StickerImageView> =
    createLayout(
        context, 80f, 80f, 86f, 86f,
        3f, 3f, 3f, 3f
    )

fun createLayout(
    context: Context,
    imageWidth: Float,
    imageHeight: Float,
    layoutWidth: Float,
    layoutHeight: Float,
    paddingLeft: Float?,
    paddingTop: Float?,
    paddingRight: Float?,
    paddingBottom: Float?
): Pair<FrameLayout, StickerImageView> {
    val widget = StickerImageView.ProgressImageViewBuilder(context)
        .apply {
            width = DimensionUtils.dpToPx(context, imageWidth).toInt()
            height = DimensionUtils.dpToPx(context, imageHeight).toInt()
            showProgress = false
            showBorder = false
            resId = R.drawable.sticker_cell_placeholder
        }
        .build()
        .apply {
            // Wrap-content with center gravity keeps the image at its builder size, centered
            // inside the padded container.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
    
    val layout = FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            DimensionUtils.dpToPx(context, layoutWidth).toInt(),
            DimensionUtils.dpToPx(context, layoutHeight).toInt()
        )
    }
    
    // Converts a padding in dp to pixels, no padding if none is given
    fun padding(padding: Float?) = padding?.let { DimensionUtils.dpToPx(context, it) } ?: 0f
    // A null padding becomes 0; converted pixel values are truncated by toInt, not rounded.
    layout.setPadding(
        padding(paddingLeft).toInt(),
        padding(paddingTop).toInt(),
        padding(paddingRight).toInt(),
        padding(paddingBottom).toInt()
    )
    
    layout.addView(widget)
    return layout to widget
}
