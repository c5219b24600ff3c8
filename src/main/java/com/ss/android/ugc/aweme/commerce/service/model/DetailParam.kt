package com.ss.android.ugc.aweme.commerce.service.model

import java.io.Serializable

/**
 * How a seed (goods topic) page was opened: the seed, the video and author it was opened from, and
 * the tracking data of the visit.
 */
data class DetailParam(
    val seedId: String,
    val seedName: String? = null,
    val awemeId: String? = null,
    val authorId: String? = null,
    val enterFrom: String? = null,
    val sourcePage: String? = null,
    val entranceInfo: String? = null,
    val referSeedId: String? = null,
    val referSeedName: String? = null,
    val carrierType: String? = null
) : Serializable
