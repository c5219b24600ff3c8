package com.ss.android.ugc.aweme.sticker.repository.api

/** What a finished effect download tells besides its result: the failure's code and message, and the bytes seen. */
data class DownloadInfo2(val errorCode: Int?, val errorMsg: String?, val size: Long)
