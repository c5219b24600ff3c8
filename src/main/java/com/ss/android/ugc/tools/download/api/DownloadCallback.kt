package com.ss.android.ugc.tools.download.api

/**
 * 支持的调用方式：
 * 1. onSuccess/onFailure ，类似传统的接口，支持一个 key 对应一个 result
 * 2. onSuccessWithInfo 支持 result 和 info，相当于给 DownloadEvent 加了 info 字段
 */
interface DownloadCallback<KEY, RESULT, in INFO> {
    fun onProgress(key: KEY, progress: Int)

    fun onFailure(key: KEY, exception: Exception?, info: INFO, duration: Long)

    fun onSuccess(key: KEY, result: RESULT)

    /**
     * Unlike plain onSuccess, this path is reported to AbstractDownloader's observer along with
     * info and duration.
     */
    fun onSuccessWithInfo(key: KEY, result: RESULT, info: INFO, duration: Long)
}
