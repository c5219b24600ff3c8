package com.ss.android.ugc.tools.infosticker.callback

/** What a sticker download tells its observer besides the result: the effect and, on failure, the error. */
data class StickerStateInfo(val effectId: String?, val errorCode: Int = 0, val errorMessage: String? = null)
