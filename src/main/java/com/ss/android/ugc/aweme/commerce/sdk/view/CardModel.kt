package com.ss.android.ugc.aweme.commerce.sdk.view

import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
import com.ss.android.ugc.aweme.feed.model.Aweme

/** One goods card over a video: the video and its goods item. */
class CardModel(val aweme: Aweme, val promotion: PromotionItem?)
