/*
 * Paging settings for a store list: the refresh flag and initial count go to the base r, and
 * pageSize is added.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import com.bytedance.jedi.arch.ext.list.r

/**
 * Config of list params.
 */
class StoreListConfig(
    isRefreshEnabled: Boolean = true,
    initialCount: Int = 0,
    // Page Size
    @JvmField val pageSize: Int = 20
) : r(isRefreshEnabled, initialCount) {
    val cursor: Int get() = c
}
