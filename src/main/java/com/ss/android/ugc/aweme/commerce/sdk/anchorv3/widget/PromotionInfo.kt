/*
 * Serializable promotion id, empty by default, with an optional product id.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget

import java.io.Serializable

class PromotionInfo(
    val currentPromotionId: String = "",
    val productId: String? = null
) : Serializable
