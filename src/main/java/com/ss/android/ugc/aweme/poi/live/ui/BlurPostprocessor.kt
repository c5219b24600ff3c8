/*
 * Fresco calls process with the decoded source and a destination bitmap; process shrinks the
 * source, runs blur on its pixel array and scales the result up into dest. blur applies pass
 * twice, rows into a temporary array and then columns back, so each output pixel averages a
 * (2r+1)×(2r+1) square clipped at the edges.
 */
package com.ss.android.ugc.aweme.poi.live.ui

import android.content.Context
import android.graphics.Bitmap
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Blurs an image for the ended-live cover: it is shrunk by sampling, box-blurred with the radius
 * (in shrunk pixels) and drawn back at full size.
 */
class BlurPostprocessor(private val radius: Int, private val sampling: Float, private val context: Context?) : BasePostprocessor() {

    override fun getName(): String = "BlurPostprocessor(radius=$radius, sampling=$sampling)"

    override fun process(dest: Bitmap, source: Bitmap) {
        // maxOf(1, …) keeps a tiny source or a large sampling from giving a zero size, which
        // createScaledBitmap rejects. Example: 100×40 with sampling 4 gives 25×10.
        val width = maxOf(1, (source.width / sampling).toInt())
        val height = maxOf(1, (source.height / sampling).toInt())
        val small = Bitmap.createScaledBitmap(source, width, height, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        blur(pixels, width, height, radius)
        small.setPixels(pixels, 0, width, 0, 0, width, height)
        // dest's size, not source's, sets the output; filtered scaling smooths the enlarged
        // pixels.
        val blurred = Bitmap.createScaledBitmap(small, dest.width, dest.height, true)
        val out = IntArray(dest.width * dest.height)
        blurred.getPixels(out, 0, dest.width, 0, 0, dest.width, dest.height)
        dest.setPixels(out, 0, dest.width, 0, 0, dest.width, dest.height)
    }

    private fun blur(pixels: IntArray, width: Int, height: Int, r: Int) {
        // A radius below 1 leaves the pixels unchanged.
        if (r < 1) return
        val tmp = IntArray(pixels.size)
        pass(pixels, tmp, width, height, r, true)
        pass(tmp, pixels, width, height, r, false)
    }

    /** One box-blur pass along rows (horizontal) or columns. */
    private fun pass(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped to the line rather than padded: at i = 0 with r = 2 it
                // covers k = 0..2, so n = 3 and edge pixels average fewer neighbours.
                for (k in maxOf(0, i - r)..minOf(length - 1, i + r)) {
                    val p = src[if (horizontal) line * width + k else k * width + line]
                    // ushr keeps alpha unsigned; each channel is summed separately and
                    // integer-divided by n, rounding down.
                    a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
                }
                dst[if (horizontal) line * width + i else i * width + line] =
                    ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
