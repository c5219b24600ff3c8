/*
 * Request for one page, compared by value: tab, seed, cursor and page size.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.repository

data class LoadAwemeParam(
    val tabId: String,
    val seedId: String,
    val cursor: Int,
    val batchSize: Int,
)
