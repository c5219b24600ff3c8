/*
 * Single-method listener that receives a failure, whose exception may be null.
 */
package com.ss.android.ugc.aweme.tools.beautydepencd.download.task

interface ErrorCallback {
    fun onError(exception: Exception?)
}
