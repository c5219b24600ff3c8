/*
 * Builds a file URI from scene.imagePath. It then waits for the original view's next global
 * layout, when the view has a size, before requesting the image.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.net.Uri
import io.reactivex.functions.Action

class ImageLoadAction(private val scene: EditPreviewStickerScene) : Action {

    override fun run() {
        val uri: Uri =
            Uri.parse("file:///${scene.imagePath}")

        scene.originalView.viewTreeObserver.addOnGlobalLayoutListener(ImageLoadLayoutListener(scene, uri))
    }
}
