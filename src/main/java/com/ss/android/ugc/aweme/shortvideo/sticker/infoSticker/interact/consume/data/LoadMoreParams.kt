package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data

/** Where the paging of an option's voters stands: the next offset and whether more follow. */
data class LoadMoreParams(val offset: Int, val hasMore: Boolean)
