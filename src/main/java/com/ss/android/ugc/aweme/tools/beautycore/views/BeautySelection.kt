package com.ss.android.ugc.aweme.tools.beautycore.views

import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautycore.download.updateComposer
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/**
 * Chooses an option: in an exclusive category or an album, the others of its list are taken off
 * the camera and unselected; the option is selected, put on the camera and made the one edited.
 */
fun BeautyController.selectBeauty(beauty: ComposerBeauty, siblings: List<ComposerBeauty> = emptyList()) {
    if (beauty.categoryExclusive || !beauty.parentId.isNullOrEmpty()) {
        siblings.filter { it != beauty }.forEach {
            it.selected = false
            removeEffect(it)
        }
    }
    beauty.selected = beauty.enable
    if (beauty.selected) {
        apply(beauty)
        updateComposer(beauty)
    }
}
