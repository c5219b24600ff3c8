package com.ss.android.ugc.tools.infosticker.view.internal

/** The list of an info-sticker page, as its view model gives it. */
interface InfoStickerListContract<DATA> : EmojiListViewModel<DATA>
