/*
 * Callback contract with a start notification and integer progress updates.
 */
package com.ss.android.ugc.aweme.tools.beauty.callback

interface ProgressListener {
    fun onStart()
    fun onProgress(progress: Int)
}
