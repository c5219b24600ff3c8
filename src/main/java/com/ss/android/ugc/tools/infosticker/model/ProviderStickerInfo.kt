/*
 * Pairs a provider sticker's state with a file path string.
 */
package com.ss.android.ugc.tools.infosticker.model

data class ProviderStickerInfo(val state: ProviderStickerState, val filePath: String)
