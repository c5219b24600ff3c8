package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.infosticker.view.internal.EmojiListViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerStateContract

/**
 * The panel's emoji page: the emoji stickers in pages, loading more at the end, shown by
 * [InfoStickerAdapter]. The emoji page has no categories: [limitCategoryInPanel] has nothing to limit.
 */
class EmojiStickerView(
    context: Context,
    lifecycle: LifecycleOwner,
    dataSource: EmojiListViewModel<Effect>?,
    config: InfoStickerStateContract<Effect>?,
    parent: ViewGroup?,
    numColumns: Int,
    val limitCategoryInPanel: Boolean
) : StickerPageView<Effect>(
    InfoStickerAdapter(
        context, lifecycle,
        checkNotNull(dataSource) { "the emoji page has no data source" },
        checkNotNull(config) { "the emoji page has no download states" },
        // The pager adds the page's view itself.
        parent ?: android.widget.FrameLayout(context), numColumns
    )
)
