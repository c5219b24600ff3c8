package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model

/** The state of the user's order of a goods item, as the buy button's order_status gives it. */
enum class OrderStatus(@JvmField val STATUS: Int) {
    NONE(0),
    UN_PAY(1),
    PAID(2),
    SHIPPED(3),
    FINISHED(4);
}
