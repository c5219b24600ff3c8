package com.ss.android.ugc.aweme.tools.beauty.service

import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory

/** Hears what the user does on a composer beauty panel, for the host's statistics. */
interface BeautyBuriedListener {
    fun onCategoryEnabled(enabled: Boolean)

    fun onBeautifyDismiss()

    fun onBeautifyClick(beauty: ComposerBeauty?)

    fun onBeautifyEntrance()

    fun onBeautySelect(composer: ComposerBeauty?)

    fun onBeautyReset(composer: ComposerBeauty?)

    fun onCategoryClick(category: BeautyCategory?)
}
