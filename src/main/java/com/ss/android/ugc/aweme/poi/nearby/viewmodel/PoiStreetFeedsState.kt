package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.Uninitialized
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * A street feed: its videos so far, whether more follow, the street's plays, and how the first
 * page and the last load-more went.
 */
data class PoiStreetFeedsState(
    val hasMore: Boolean = false,
    val awemeList: List<Aweme>? = null,
    val pageViewCount: Long = 0,
    val isFirstLoading: Async<Any> = Uninitialized,
    val isLoadingMore: Async<Any> = Uninitialized
) : JediState
