package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import java.io.Serializable

/**
 * The title a leaderboard page shows in its toolbar and header.
 */
data class PoiRankTitle(
    val title: String? = null,
    val subTitle: String? = null
) : Serializable
