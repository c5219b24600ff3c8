/*
 * Starts a download for a key and reports back through the given callback.
 */
package com.ss.android.ugc.tools.download.api

interface DownloadStarter<KEY, RESULT, INFO> {
    fun start(key: KEY, callback: DownloadCallback<KEY, RESULT, INFO>)
}
