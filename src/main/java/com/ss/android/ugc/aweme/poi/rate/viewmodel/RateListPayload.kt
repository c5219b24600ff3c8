package com.ss.android.ugc.aweme.poi.rate.viewmodel

import com.bytedance.jedi.arch.ext.list.r

/**
 * Paging payload in which the base r takes hasMore, and cursor and page are kept for the next
 * request.
 */
class RateListPayload(hasMore: Boolean = false, var cursor: Long = 0, var page: Int = 1) : r(hasMore)
