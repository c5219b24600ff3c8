package com.ss.android.ugc.aweme.commerce.service.models

/** A goods item as the feed card, the shop and the seed pages name it. */
typealias Promotion = PromotionItem
