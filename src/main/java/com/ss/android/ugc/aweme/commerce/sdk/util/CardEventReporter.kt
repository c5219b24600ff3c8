/*
 * Builds one product card click event for the full screen card from the arguments and the current
 * user, then posts it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import com.ss.android.ugc.aweme.commerce.sdk.events.ProductCardEvent
import com.ss.android.ugc.aweme.framework.services.IUserService
import com.ss.android.ugc.aweme.services.UserService

object CardEventReporter {

    fun reportFullScreenCardClick(
        userId: String,
        awemeId: String?,
        currentPromotionId: String,
        metaParam: String
    ) {
        ProductCardEvent().apply {
            this.userId = userId
            // A missing user service or user id leaves currentUserId empty, and a null awemeId is
            // sent as "0".
            currentUserId = (UserService.createIUserServicebyMonsterPlugin(false) as IUserService?)
                ?.currentUserID ?: ""
            this.awemeId = awemeId ?: "0"
            promotionId = currentPromotionId
            enterFrom = "full_screen_card"
        }.apply {
            this.metaParam = metaParam
        }.post()
    }
}
