package com.ss.android.ugc.aweme.tools.beauty.live.view

import com.ss.android.ugc.aweme.tools.beauty.live.service.BeautyItem
import com.ss.android.ugc.aweme.tools.beauty.live.service.LiveFilterActions
import com.ss.android.ugc.aweme.tools.beauty.live.viewmodel.BeautyLiveViewModel
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/** The live panel's name for an option's "new" dot. */
var ComposerBeauty.showRedDot: Boolean
    get() = showDot
    set(value) {
        showDot = value
    }

/** Puts the node on the room's camera. */
fun LiveFilterActions.applyBeauty(beautyItem: BeautyItem) = addItem(beautyItem)

/** Swaps the room's node [old] for [replacement] (one exclusive category's choice for another). */
fun LiveFilterActions.replaceBeauty(old: BeautyItem, replacement: BeautyItem) = replaceItem(old, replacement)

/** The filter tab's data: the filter page's view model. */
var LiveFilterFragment.data: BeautyLiveViewModel?
    get() = viewModel
    set(value) {
        viewModel = value
    }
