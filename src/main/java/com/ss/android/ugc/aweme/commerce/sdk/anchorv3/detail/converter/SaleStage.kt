/*
 * Sale stages of an item, each with an integer code.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter

internal enum class SaleStage(
    val VALUE: Int
) {
    NORMAL(0),
    SECKILL(1),
    PRESALE(2),
    APPOINTMENT(3),
    OFFSALE(4),
    SOLDOUT(5);
}
