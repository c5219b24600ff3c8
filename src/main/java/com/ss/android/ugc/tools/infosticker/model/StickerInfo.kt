/*
 * Wraps a single sticker state, exposed to Java as a plain field.
 */
package com.ss.android.ugc.tools.infosticker.model

data class StickerInfo(@JvmField val state: InfoStickerState)
