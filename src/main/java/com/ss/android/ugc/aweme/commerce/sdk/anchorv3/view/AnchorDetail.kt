package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.sdk.countdown.reputation.AuthorReputation

/**
 * The author or shop strip of the goods detail page: who sells the item (avatar, name, how many
 * goods they recommend and have in all), the shop's reputation (then the strip shows the shop) and
 * a banner image above it. The schemas open the author's page and the shop.
 */
data class AnchorDetail(
    val showAuthorArea: Boolean = true,
    val avatar: UrlModel? = null,
    val nickName: String = "",
    val recommendCount: Long = 0L,
    val totalCount: Long = 0L,
    val reputation: AuthorReputation? = null,
    val reputationExtra: String? = null,
    val bannerImage: UrlModel? = null,
    val avatarSchema: String? = null,
    val detailSchema: String? = null
)
