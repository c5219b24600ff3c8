/*
 * Builds one sticker panel cell: a FrameLayout holder with a StickerImageView centred inside it. A
 * private builder takes every size in dp, defaulting to the PanelConfig receiver's fields, and
 * converts each one through dpToPx. Callers can also adjust the layout params and the image
 * builder through lambdas. The two public variants differ only in the sizes they pass.
 */
package com.ss.android.ugc.aweme.sticker.widget

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import com.ss.android.ugc.aweme.sticker.panel.PanelConfig
import com.ss.android.ugc.tools.ToolsSettings
import com.ss.android.ugc.tools.utils.DimensionUtils
import com.ss.android.ugc.tools.view.style.StyleUtils
import com.ss.android.ugc.tools.view.widget.ProgressImageView
import com.ss.android.ugc.tools.view.widget.StickerImageView

/**
 * Returns the holder first and the image view second. Any negative size skips conversion and is
 * used as a layout constant.
 */
private fun PanelConfig.createStickerHolderItemView(

        context: Context,

        imageWidth: Float = this.imageWidth,

        imageHeight: Float = this.imageHeight,

        layoutWidth: Float = this.layoutWidth,

        layoutHeight: Float = this.layoutHeight,

        containerWidth: Float = this.containerWidth,

        containerHeight: Float = this.containerHeight,

        configLayout: LayoutParams.() -> Unit = {},

        configureImageView :  ProgressImageView.Builder.() -> Unit = {}

) : Pair<FrameLayout, StickerImageView> {

    val imageView = StickerImageView.Builder(context).apply {
        width = context.dpToPx(imageWidth).toInt()
        height = context.dpToPx(imageHeight).toInt()
        roundPx = roundCorner
        enablePlaceholder = true
        setTransformation = false
        textVIewPadding = textViewPadding
        bottomMargin = this@createStickerHolderItemView.textViewBottomMargin
        backgroundResource = this@createStickerHolderItemView.backgroundRes
        textSize = DimensionUtils.dip2Px(context, this@createStickerHolderItemView.textSize).toInt()
        foregroundRes = foregroundResource
        background?.invoke(this)
        // Runs last in the builder block, so the caller's settings override the config values set
        // above.
        configureImageView(this)
    }.build()

    // This runs after build(), so the 12f or 11f label size set here is applied after the
    // builder's own text size; a null textView skips the step.
    if(ToolsSettings.getInstance().fontOptimize) {
        imageView.textView?.apply {
            textSize = 12f
            StyleUtils.applyStyle(this)
        }
    } else {
        imageView.textView?.apply {
            textSize = 11f
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }


    val layoutParams = LayoutParams(context.dpToPx(layoutWidth).toInt(),
            context.dpToPx(layoutHeight).toInt()).apply {
        gravity = Gravity.CENTER
        // Called after gravity is set, so a caller can change the gravity as well as the size.
        configLayout()
    }
    (imageView as View).layoutParams = layoutParams
    val holderView = android.widget.FrameLayout(context)
    // The holder's size is separate from the image's layout box, so the centred image can sit
    // inside a larger cell.
    holderView.layoutParams = ViewGroup.LayoutParams(context.dpToPx(containerWidth).toInt(),
            context.dpToPx(containerHeight).toInt())
    holderView.addView(imageView)
    return holderView to imageView
}

fun PanelConfig.multiStickerItemView(context: Context) : Pair<FrameLayout, StickerImageView> {
    // The positional values give a 54 by 54 dp image, and -2 for the layout width, layout height
    // and container width, so those three wrap their content; only the container height is fixed,
    // at 64 dp.
    return createStickerHolderItemView(context, 54f, 54f, -2f, -2f, -2f,
            containerHeight = 64f)
}

fun PanelConfig.normalStickerItemView(context: Context) : Pair<FrameLayout, StickerImageView> {
    // Keeps the configured image and container sizes and fixes only the image's layout box, at 70
    // by 70 dp.
    return createStickerHolderItemView(context, layoutWidth = 70f, layoutHeight = 70f)
}

fun Context.dpToPx(dp: Float): Float {

    // Negative values are layout constants (MATCH_PARENT / WRAP_CONTENT) and pass through unchanged
    if (dp < 0) {
        return dp
    }

    return DimensionUtils.dip2Px(this, dp)
}
