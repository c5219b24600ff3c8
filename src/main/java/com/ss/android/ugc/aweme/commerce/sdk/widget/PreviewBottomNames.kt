package com.ss.android.ugc.aweme.commerce.sdk.widget

import com.ss.android.ugc.aweme.commerce.sdk.events.CardExperienceClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.CardPayClickEvent
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail

// The bottom's listeners name the card events' goods id promotionId, and the page before the
// goods page previousPage: the page the goods page was entered from.

var CardPayClickEvent.promotionId: String?
    get() = commodityId
    set(value) { commodityId = value }

var CardExperienceClickEvent.promotionId: String?
    get() = commodityId
    set(value) { commodityId = value }

val CommerceDetail.previousPage: String?
    get() = enterFrom
