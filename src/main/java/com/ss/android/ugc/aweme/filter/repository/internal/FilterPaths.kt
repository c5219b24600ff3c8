/*
 * Immutable holder of a filter's file path, folder and thumbnail path.
 */
package com.ss.android.ugc.aweme.filter.repository.internal

data class FilterPaths(
    @JvmField val filterFilePath: String,
    @JvmField val filterFolder: String,
    @JvmField val thumbnailFilePath: String
)
