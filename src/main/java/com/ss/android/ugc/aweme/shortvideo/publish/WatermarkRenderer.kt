/*
 * Copies a decoded picture and writes the text content near the top. When watermarkPath names an
 * existing file, it also darkens the bottom with a gradient and draws the watermark image in the
 * bottom-right corner. The class is itself a (Bitmap?) -> Unit, so it can be passed directly as a
 * loader's consumer, and all sizes come from the shared WatermarkPainter. The result goes to
 * callback.
 */
package com.ss.android.ugc.aweme.shortvideo.publish

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import com.ss.android.ugc.tools.utils.BitmapUtils2
import com.ss.android.ugc.tools.utils.PathUtils

internal class WatermarkRenderer(
    private val painter: WatermarkPainter,
    private val callback: (Bitmap?) -> Unit,
    private val content: String,
    private val watermarkPath: String?
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap == null) {
            callback(null)
            return
        }
        // A recycled picture ends here without calling callback.
        if (bitmap.isRecycled) {
            return
        }

        with(painter) {
            // Because with is inline, this return leaves invoke itself, so neither callback nor
            // the recycle at the end runs.
            if (bitmap.width <= 0 || bitmap.height <= 0) return
            val bitmapHeight = bitmap.height
            // Text size scales with image height: 24 at a height of 1280
            textPaint.textSize = bitmapHeight / 1280f * 24f
            baselineY = textPaint.textSize + margin
            // For a picture 1920 high, the text size is 36, baselineY is 36 plus margin, and
            // watermarkSize is 36 × 1.9 = 68.4, truncated to 68.
            watermarkSize = (textPaint.textSize * 1.9f).toInt()
            val watermarkBitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val watermarkCanvas = Canvas(watermarkBitmap)
            watermarkCanvas.drawBitmap(bitmap, 0f, 0f, null)
            val textX = if (rtl) bitmap.width - margin else margin
            watermarkCanvas.drawText(
                content,
                textX.toFloat(),
                baselineY,
                textPaint
            )

            // Without a watermark file, the text-only copy is the result, and return@with still
            // reaches the recycle of the source.
            if (!PathUtils.fileExists(watermarkPath)) {
                watermarkCanvas.save()
                watermarkCanvas.restore()
                callback(watermarkBitmap)
                return@with
            }

            // If the watermark fails to decode, the picture keeps only the text.
            decodeBitmap(watermarkPath!!) decode@{ wm ->
                if (wm == null) { callback(watermarkBitmap); return@decode }
                // Gradient over the bottom 300px, created for each picture's height
                run {
                    // Fades from color 0 at 300px above the bottom to gradientEndColor at the
                    // bottom. On pictures under 300px high, the start lies above the top edge.
                    val gradient = LinearGradient(
                        0f,
                        (bitmapHeight - 300).toFloat(),
                        0f,
                        bitmapHeight.toFloat(),
                        0,
                        gradientEndColor,
                        Shader.TileMode.CLAMP
                    )
                    shaderPaint.shader = gradient
                    gradientApplied = true
                }
                watermarkCanvas.drawRect(
                    0f,
                    (bitmap.height - 300).toFloat(),
                    bitmap.width.toFloat(),
                    bitmap.height.toFloat(),
                    shaderPaint
                )
                // Watermark scaled to watermarkSize in height, placed in the bottom-right corner
                val scale = watermarkSize.toFloat() / wm.height
                // With watermarkSize 68, a 200x100 watermark scales by 0.68 to a width of 136. On
                // a 1080x1920 picture with a 24px margin, the rect runs from 920,1828 to
                // 1056,1896, which keeps its aspect ratio.
                val wmRect = Rect(
                    (bitmap.width.toFloat() - wm.width.toFloat() * scale - margin.toFloat()).toInt(),
                    bitmap.height - watermarkSize - margin,
                    bitmap.width - margin,
                    bitmap.height - margin
                )
                watermarkCanvas.drawBitmap(
                    wm, null, wmRect, null
                )
                watermarkCanvas.save()
                watermarkCanvas.restore()
                callback(watermarkBitmap)
                BitmapUtils2.recycle(wm)
            }
        }
        // The copy already holds the source pixels, so the source is released here.
        BitmapUtils2.recycle(bitmap)
    }
}
