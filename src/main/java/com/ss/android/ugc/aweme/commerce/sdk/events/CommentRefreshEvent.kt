package com.ss.android.ugc.aweme.commerce.sdk.events

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper

/** Posted on the EventBus to open the goods item's comment page on the comment group params. */
class CommentRefreshEvent(val params: AnchorV3Helper.CommentPageParams)
