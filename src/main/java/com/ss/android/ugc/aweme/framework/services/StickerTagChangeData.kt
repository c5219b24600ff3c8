package com.ss.android.ugc.aweme.framework.services

/** The sticker panel's tab the user moved to. */
data class StickerTagChangeData(val tabName: String)
