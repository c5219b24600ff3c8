/*
 * Holds the paints and per-picture layout values that WatermarkRenderer reads and writes through
 * with(painter), plus a loader for the watermark image. The constructor fixes the text style and
 * alignment from the locale. The renderer then sets textPaint.textSize, baselineY, watermarkSize
 * and the shader of shaderPaint for each picture, so this state reflects the last picture drawn.
 */
package com.ss.android.ugc.aweme.shortvideo.publish

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.photo.ImageRequestFactory
import com.ss.android.ugc.aweme.tools.LocaleUtils
import com.ss.android.ugc.tools.image.ImageLoader
import com.ss.android.ugc.tools.utils.BitmapUtils2
import java.io.File

internal class WatermarkPainter(private val context: Context) {
    val textPaint: Paint = Paint()
    val shaderPaint: Paint = Paint()
    val gradientEndColor: Int =
        ResourcesCompat.getColor(context.resources, R.color.transparent, context.theme)
    var baselineY = 0f
    /**
     * 8dp converted to pixels. It is the gap from the picture edges for both the text and the
     * watermark.
     */
    val margin = UIUtils.dip2Px(context, 8f).toInt()
    var watermarkSize = 0
    val rtl: Boolean
    var gradientApplied = false

    fun decodeBitmap(path: String, consumer: (Bitmap?) -> Unit) {
        // A null size means the file could not be measured, so the consumer receives null and no
        // load is started.
        val size = BitmapUtils2.getImageSize(path)
        if (size == null) {
            consumer(null)
            return
        }
        ImageLoader.loadBitmap(
            ImageRequestFactory
                .fromUri(Uri.parse(Uri.fromFile(File(path)).toString())),
            size[0],
            size[1],
            Consumer(consumer)
        )
    }

    init {
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        val res = context.resources
        textPaint.setShadowLayer(5f, 0f, 0f,
            ResourcesCompat.getColor(res, R.color.color_shadow, context.theme))
        rtl = LocaleUtils.isRtl(context)

        // Right alignment lets the renderer anchor RTL text at width minus margin so that it
        // extends leftward.
        when(rtl) {
            true -> textPaint.textAlign = Paint.Align.RIGHT
            false -> textPaint.textAlign = Paint.Align.LEFT
        }
        shaderPaint.isAntiAlias = true
    }

    companion object
}
