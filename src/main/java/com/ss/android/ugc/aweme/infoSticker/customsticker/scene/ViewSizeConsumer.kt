/*
 * Takes a width/height pair as the new target size and recomputes targetScale against the current
 * displayWidth.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import com.bytedance.jedi.arch.BaseJediView
import kotlin.jvm.internal.Lambda

class ViewSizeConsumer(private val scene: EditPreviewStickerScene) : Lambda<Unit>(2), Function2<BaseJediView, Pair<Int, Int>, Unit> {

    override fun invoke(view: BaseJediView, pair: Pair<Int, Int>) {
        scene.targetWidth = pair.first
        scene.targetHeight = pair.second

        // 根据 view 的规格调整 scale
        // 由于在UI上图片是以 fitCenter 的方式展示的，所以需要根据比例调整
        scene.targetScale = scene.targetWidth * 1F / scene.displayWidth
    }
}
