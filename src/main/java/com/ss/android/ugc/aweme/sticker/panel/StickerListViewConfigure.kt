package com.ss.android.ugc.aweme.sticker.panel

import android.view.View
import android.view.ViewGroup

/**
 * Each view factory is null by default and receives the parent it builds into.
 */
data class StickerListViewConfigure(
    var spanCount: Int = 5,
    var viewCacheSize: Int = 5,
    var loadingView: ((parent: ViewGroup) -> View)? = null,
    var emptyView: ((parent: ViewGroup) -> View)? = null,
    var errorRetryView: ((parent: ViewGroup) -> Pair<View, View>)? = null,
    var stickerViewHolderConfigure: PanelConfig = PanelConfig(),
    /** The host's empty view of a page: the view shown (null: the default one) and the view whose tap reloads. */
    var emptyStateCreator: ((parent: ViewGroup) -> Pair<View?, View>)? = null
)
