package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.vo

/**
 * The buttons of the detail page's bottom bar beside buy: the consult (customer service) button,
 * which opens consultUrl after a verify of type consultType, and the shop button's schemeUrl.
 */
data class NavBtnVO(
    val consultUrl: String? = null,
    val consultType: Int? = null,
    val schemeUrl: String? = null
)
