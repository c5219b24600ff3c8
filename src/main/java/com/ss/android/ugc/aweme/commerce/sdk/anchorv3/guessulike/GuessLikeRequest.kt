package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.guessulike

/** A page of the "guess you like" goods of a goods item. */
data class GuessLikeRequest(
    val page: Int,
    val size: Int,
    val itemId: String,
    val promotionId: String,
    val productId: String
)
