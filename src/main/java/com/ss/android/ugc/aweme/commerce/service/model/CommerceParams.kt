package com.ss.android.ugc.aweme.commerce.service.model

import java.io.Serializable

/** Tracking data of the video a goods item was opened from. */
class CommerceParams(
    var commodityType: String?,
    var groupId: String?,
    var authorId: String?,
    var previousPage: String?
) : Serializable
