package com.ss.android.ugc.aweme.commerce.service.model

import java.io.Serializable

/**
 * Tracking data of the video a goods item was opened from. The product router reads the four in
 * this order as first … fourth.
 */
class CommerceParams(
    var commodityType: String?,
    var groupId: String?,
    var authorId: String?,
    var previousPage: String?
) : Serializable {
    val first: String?
        get() = commodityType

    val second: String?
        get() = groupId

    val third: String?
        get() = authorId

    val fourth: String?
        get() = previousPage
}
