package com.ss.android.ugc.aweme.infoSticker.customsticker.api

/** The cut-out failed; the message is what the user is told. */
class CutoutException(message: String?, cause: Throwable? = null) : Exception(message, cause)
