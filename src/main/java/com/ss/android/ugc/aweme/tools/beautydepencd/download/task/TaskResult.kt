/*
 * Outcome record of a task: an optional code, message and exception.
 */
package com.ss.android.ugc.aweme.tools.beautydepencd.download.task

class TaskResult(@JvmField val code: Int?, @JvmField val message: String?, @JvmField val exception: Exception?)
