package com.ss.android.ugc.aweme.story.api

/** Hears how a story download ended: the saved file's path, or why it failed. */
interface DownloadCallback<T> {
    fun onSuccess(arg: T)

    fun onFailure(errMsg: String)
}
