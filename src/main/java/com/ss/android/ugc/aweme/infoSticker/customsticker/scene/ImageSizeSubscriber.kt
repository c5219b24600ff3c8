/*
 * Reads the sticker file's pixel size without decoding pixels and stores it on the scene as both
 * image and target size. It then completes the observable, or signals an error when either
 * dimension is not positive.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.graphics.BitmapFactory
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

internal class ImageSizeSubscriber<T>(private val scene: EditPreviewStickerScene) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        scene.imagePath = scene.stickerInfo.filePath

        // 获取原始图片的大小
        val options: BitmapFactory.Options = BitmapFactory.Options()
        // This is a bounds-only decode, so only outWidth and outHeight are filled in. A file that
        // cannot be decoded leaves them non-positive, which the check below turns into onError.
        options.inJustDecodeBounds = true
        options.inScaled = false

        BitmapFactory.decodeFile(File(scene.imagePath).absolutePath, options)
        scene.imageWidth = options.outWidth
        scene.imageHeight = options.outHeight

        // The target size starts as the original size; ViewSizeConsumer may overwrite it.
        scene.targetWidth = scene.imageWidth
        scene.targetHeight = scene.imageHeight

        if (scene.imageHeight > 0 && scene.imageWidth > 0) {
            emitter.onComplete()
        } else {
            emitter.onError(IllegalStateException("Calculate image size error."))
        }
    }
}
