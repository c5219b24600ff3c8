package com.ss.android.ugc.aweme.tools.beauty.adapter

import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController

/** The older beauty package's name for the beauty core's option row, with how its items are styled. */
class BeautyListAdapter(
    source: BeautyController,
    onClick: (ComposerBeauty, Int) -> Unit
) : com.ss.android.ugc.aweme.tools.beautycore.views.BeautyListAdapter(source, onClick) {

    /** The style the row's items take (see [com.ss.android.ugc.aweme.tools.beauty.views.BeautyItemView.Builder.style]). */
    class BeautyItemConfig(@JvmField var style: Int = 0)
}
