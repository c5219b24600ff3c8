package com.ss.android.ugc.aweme.infoSticker.customsticker

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.ss.android.ugc.aweme.infoSticker.customsticker.api.CutoutData
import com.ss.android.ugc.aweme.infoSticker.customsticker.api.CutoutException
import com.ss.android.ugc.aweme.infoSticker.customsticker.helper.Coordinate
import com.ss.android.ugc.aweme.infoSticker.customsticker.helper.Location
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.io.FileOutputStream

/**
 * Cuts the subject out of the image file: the image is scaled down to fit the limits (height,
 * width), the subject is what differs from the background (transparent pixels, or the colour of
 * the top-left corner), and its box is written as a PNG beside the image. The outline is that box.
 * (The partner service that finds exact outlines is not part of this app.)
 */
class ContourSubscriber(
    private val model: EditPreviewStickerViewModel,
    private val file: File,
    private val sizeLimits: IntArray
) : ObservableOnSubscribe<CutoutData> {
    override fun subscribe(emitter: ObservableEmitter<CutoutData>) {
        val decoded = BitmapFactory.decodeFile(file.absolutePath)
        if (decoded == null) {
            emitter.tryOnError(CutoutException("The image could not be read"))
            return
        }
        val scale = minOf(1f, sizeLimits[0].toFloat() / decoded.height, sizeLimits[1].toFloat() / decoded.width)
        val bitmap = if (scale < 1f) {
            Bitmap.createScaledBitmap(decoded, maxOf(1, (decoded.width * scale).toInt()), maxOf(1, (decoded.height * scale).toInt()), true)
        } else decoded
        model.onImageCompressed(bitmap.width, bitmap.height)

        val background = bitmap.getPixel(0, 0)
        val byAlpha = Color.alpha(background) < 255
        var left = bitmap.width
        var top = bitmap.height
        var right = -1
        var bottom = -1
        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                val pixel = bitmap.getPixel(x, y)
                val subject = if (byAlpha) Color.alpha(pixel) > 0 else pixel != background
                if (subject) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        if (right < 0) {
            emitter.tryOnError(CutoutException("No subject was found in this image"))
            return
        }
        val location = Location(left, top, right - left + 1, bottom - top + 1)
        val cut = Bitmap.createBitmap(bitmap, left, top, location.width, location.height)
        val out = File(file.parentFile, file.nameWithoutExtension + "_cutout.png")
        FileOutputStream(out).use { cut.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val outline = listOf(
            Coordinate(left.toFloat(), top.toFloat()),
            Coordinate((right + 1).toFloat(), top.toFloat()),
            Coordinate((right + 1).toFloat(), (bottom + 1).toFloat()),
            Coordinate(left.toFloat(), (bottom + 1).toFloat())
        )
        emitter.onNext(CutoutData(out, location, listOf(outline)))
        emitter.onComplete()
    }
}
