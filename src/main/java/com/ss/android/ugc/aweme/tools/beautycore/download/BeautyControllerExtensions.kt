package com.ss.android.ugc.aweme.tools.beautycore.download

import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautydepencd.common.data.BeautyPanelItem
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.LiveDataUtils

/** The controller's categories, as the panel presenter reads them. */
val BeautyController.categories: List<BeautyCategory>
    get() = getCategories()

/** The composer nodes on the camera now. */
val BeautyController.displayList: UniqueList<BeautyPanelItem>
    get() = getDisplayList()

/** Whether an option may be put on the camera now. */
val BeautyController.filterChecker: BeautyAvailability
    get() = BeautyAvailability(this)

class BeautyAvailability(private val controller: BeautyController) {
    /** Supported here, and its package downloaded. */
    fun check(beauty: ComposerBeauty): Boolean =
        controller.isSupported(beauty) && (controller.getFilterChecker()?.isDownloaded(beauty) ?: true)
}

/** Makes the option the one the panel edits now. */
fun BeautyController.updateComposer(beauty: ComposerBeauty) {
    LiveDataUtils.updateValue(getComposerLiveData(), beauty)
}
