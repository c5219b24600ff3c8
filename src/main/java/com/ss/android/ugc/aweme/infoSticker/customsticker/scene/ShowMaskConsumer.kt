/*
 * On any non-null state, marks the scene stopped, so LoadFileAnimatorListener's end handler
 * returns early, and then calls exit with true.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.n
import kotlin.jvm.internal.Lambda

class ShowMaskConsumer(private val scene: EditPreviewStickerScene) : Lambda<Unit>(2), Function2<IdentitySubscriber, n?, Unit> {

    override fun invoke(subscriber: IdentitySubscriber, state: n?) {
        state ?: return

        scene.stopped = true

        scene.exit(true)
    }
}
