/*
 * A category page query in which every field except category has a default.
 */
package com.ss.android.ugc.aweme.sticker.repository.request

class CategoryRequest(
        val category: String,
        val count: Int = 0,
        val pageIndex: Int = 0,
        val pageSize: Int = 0,
        val version: String = ""
)
