/*
 * Holds effect and resource ids with optional category and parent ids.
 */
package com.ss.android.ugc.aweme.tools.beautycore.data

data class BeautySyncData(
    val effectId: String,
    val resourceId: String,
    val categoryId: String?,
    val parentId: String?,
)
