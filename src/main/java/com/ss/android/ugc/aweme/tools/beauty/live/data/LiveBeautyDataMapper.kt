package com.ss.android.ugc.aweme.tools.beauty.live.data

import com.ss.android.ugc.aweme.tools.beauty.live.service.BeautyItem
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/** Turns a beauty option of the panel into the live room's composer node. */
object LiveBeautyDataMapper {
    /**
     * The node of [beauty]: its effect id, its unpacked folder as [config] knows it (empty when not
     * yet on the device), its first slider's tag and value (percent as a fraction).
     */
    @JvmStatic
    fun toLiveBeauty(config: BeautyController?, beauty: ComposerBeauty): BeautyItem {
        val effectId = beauty.effect?.effectId ?: ""
        val tag = beauty.beautifyExtra?.items?.firstOrNull()?.tag
        return BeautyItem(effectId, config?.getResourcePath(beauty) ?: "", tag, beauty.progressValue / 100f)
    }
}
