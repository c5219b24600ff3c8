package com.ss.android.ugc.aweme.sticker.view.tabs

import com.ss.android.ugc.aweme.sticker.click.StickerClickController
import com.ss.android.ugc.aweme.sticker.listener.StickerMonitor
import com.ss.android.ugc.aweme.sticker.mob.StickerMobHelper
import com.ss.android.ugc.aweme.sticker.panel.StickerListViewConfigure
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.types.lock.LockStickerProcessor
import com.ss.android.ugc.aweme.sticker.panel.auto.AutoUseStickerMatcherController
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.tools.utils.Logger

/**
 * 视图的依赖关系及处理
 *
 */
interface ViewDependencies {
    /**
     * 最基本的依赖，必须提供
     */
    data class RequiredDependencies(
        val stickerDataManager: StickerDataManager,
        val clickController: StickerClickController,
        val stickerMobHelper: StickerMobHelper,
        val stickerMonitor: StickerMonitor,
        val tagHandler: EffectLoader,
        val stickerViewConfigure: StickerListViewConfigure) {

        /** The click controller, under the name the "no sticker" button uses. */
        val stickerClickHandler: StickerClickController get() = clickController

        // 描述中使用简称 Required
        override fun toString(): String =
            "Required(stickerDataManager=$stickerDataManager, clickController=$clickController, " +
                "stickerMobHelper=$stickerMobHelper, stickerMonitor=$stickerMonitor, " +
                "tagHandler=$tagHandler, stickerViewConfigure=$stickerViewConfigure)"
    }

    /**
     * 可选的依赖，可设置 null
     */
    data class OptionalDependencies(val viewMob: ViewMob? = null,
                                    val lockStickerProcessor: LockStickerProcessor? = null,
                                    val logger: Logger? = null,
                                    val autoUseStickerMatcherController: AutoUseStickerMatcherController? = null) {

        // 描述中使用简称 Optional
        override fun toString(): String =
            "Optional(viewMob=$viewMob, lockStickerProcessor=$lockStickerProcessor, " +
                "logger=$logger, autoUseStickerMatcherController=$autoUseStickerMatcherController)"
    }
}
