package com.ss.android.ugc.aweme.sticker.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.sticker.panel.PanelConfig
import com.ss.android.ugc.tools.view.widget.StickerImageView

// Plain-function forms of the PanelConfig cell builders, for callers that pass the config as an
// argument (Java sees them as StickerItemViewsKt.normalStickerItemView(config, context)).

fun normalStickerItemView(config: PanelConfig, context: Context): Pair<FrameLayout, StickerImageView> =
    config.normalStickerItemView(context)

// Typed with View for the Java adapter, which keeps the holder as a View.
fun multiStickerItemView(config: PanelConfig, context: Context): Pair<View, StickerImageView> =
    config.multiStickerItemView(context)
