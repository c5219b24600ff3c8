package com.ss.android.ugc.aweme.tools.beautydepencd.download.api.callback

/** Hears the downloads of a queue by what was asked for: started, failed (code, message, cause) or done. */
interface DownloadCallback<Param, Target> {
    fun onStart(download: Param)

    fun onFail(download: Param, code: Int?, errorInfo: String?, e: Exception?)

    fun onSuccess(download: Param, data: Target?)
}
