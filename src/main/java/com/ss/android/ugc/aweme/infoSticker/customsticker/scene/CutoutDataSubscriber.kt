/*
 * Handles each cutout data delivery. Null is ignored, invalid data shows the generic cutout error,
 * and valid data arms a CutoutCompleteCallback on reactView so the cutout appears when the frame
 * animation completes.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import com.bytedance.jedi.arch.IdentitySubscriber
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.infoSticker.customsticker.api.CutoutData
import kotlin.jvm.internal.Lambda

class CutoutDataSubscriber(private val scene: EditPreviewStickerScene) : Lambda<Unit>(2), Function2<IdentitySubscriber, CutoutData?, Unit> {

    override fun invoke(subscriber: IdentitySubscriber, data: CutoutData?) {
        data ?: return

        if (!data.checkData()) {
            // data 的数据是非法的，提示用户。
            scene.showError(scene.getString(R.string.custom_sticker_cutout_error))
            return
        }

        scene.hasCutoutData = true

        // Once checkData passes, location and image are taken as non-null; the !! throws if either
        // is null.
        val location = data.location!!
        val image = data.image!!
        val contours = data.contours
        // isCutoutAnimating stops a later delivery from replacing the armed callback.
        // ResetAnimatorListener clears it again.
        if (!scene.isCutoutAnimating) {
            scene.isCutoutAnimating = true
            scene.reactView.setCompleteListener(CutoutCompleteCallback(scene, image, location, contours))
        }
    }
}
