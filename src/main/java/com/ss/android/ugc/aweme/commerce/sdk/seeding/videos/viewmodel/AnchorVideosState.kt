/*
 * Holds the seed video tab's paged list and payload, plus the tab, seed and entry identifiers.
 * Every string defaults to empty, and only authorId may be null. The model changes it only through
 * copy.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel

import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ext.list.ListState
import com.bytedance.jedi.arch.ext.list.r
import com.ss.android.ugc.aweme.feed.model.Aweme

data class AnchorVideosState(
    val videos: ListState<Aweme, r> = ListState(r()),
    val tabId: String = "",
    val seedId: String = "",
    val seedName: String = "",
    val enterFrom: String = "",
    val sourcePage: String = "",
    val fromGroupId: String = "",
    val authorId: String? = "",
    val entranceInfo: String = ""
) : ab
