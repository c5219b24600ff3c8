/*
 * Describes a task outcome with nullable code, message and exception fields.
 */
package com.ss.android.ugc.aweme.effect.task

class TaskResult(
    @JvmField val code: Int?,
    @JvmField val message: String?,
    @JvmField val exception: Exception?
)
