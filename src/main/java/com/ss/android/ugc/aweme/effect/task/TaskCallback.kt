/*
 * Callback interface that reports a task failure as an exception.
 */
package com.ss.android.ugc.aweme.effect.task

interface TaskCallback {
    fun onError(exception: Exception)
}
