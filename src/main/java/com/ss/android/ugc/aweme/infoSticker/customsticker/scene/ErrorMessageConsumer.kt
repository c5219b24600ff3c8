/*
 * Shows a cutout error for each non-null CutoutException. It uses the exception's own message, or
 * the generic cutout error string when the message is null.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import com.bytedance.jedi.arch.IdentitySubscriber
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.infoSticker.customsticker.api.CutoutException
import kotlin.jvm.internal.Lambda

class ErrorMessageConsumer(private val scene: EditPreviewStickerScene) : Lambda<Unit>(2), Function2<IdentitySubscriber, CutoutException?, Unit> {

    override fun invoke(subscriber: IdentitySubscriber, exception: CutoutException?) {
        exception ?: return

        scene.showError(exception.message ?: scene.getString(R.string.custom_sticker_cutout_error))
    }

}
