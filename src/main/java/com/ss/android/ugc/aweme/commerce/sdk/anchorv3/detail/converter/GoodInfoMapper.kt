/*
 * Builds the goods info view data from a promotion. Service tags, coupons, logistics and comment
 * figures are filled only while the item is on sale. Prices come from the seckill activity while
 * one is running, and from the base price otherwise.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter

import android.text.TextUtils
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.OrderStatus
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion

@Suppress("MagicNumber")
fun Promotion.trans2GoodInfoVO(): GoodInfoVO {
    var tagList: MutableList<String> = mutableListOf()
    var manjianMeta : List<String>? = null
    var sendFrom: String? = null
    var postFeeText: String? = null
    var commentCount: Long = 0
    var praiseRate : Long? = null

    // A missing status counts as 2. A sold-out or other-status item keeps empty tags, null texts
    // and a zero count.
    val showComment = (baseInfo?.status ?: 2) == 2 && baseInfo?.soldOut != true

    if (showComment) {
        privilegeInfo?.services?.forEach {
            it.title?.let { title ->
                if (!TextUtils.isEmpty(title)) {
                    tagList.add(title)
                }
            }
        }
        manjianMeta = privilegeInfo?.coupons?.couponMetaLabels
        sendFrom = privilegeInfo?.logistics?.sendFrom
        postFeeText = privilegeInfo?.logistics?.postFeeText
        commentCount = commentInfo?.stats?.filter { it.id == 1L }?.run {
            getOrNull(0)?.count
        } ?: 0
        praiseRate = commentInfo?.praiseRate
    }

    val hasSecKill = isSecKillSale(this)
    val minPrice: Long?
    val maxPrice: Long?
    val marketPrice: Long?
    val price = baseInfo?.price
    if (hasSecKill) {
        val secKillInfo = privilegeInfo?.activities?.secKillActivity
        minPrice = secKillInfo?.skuMinPrice?.toLong()
        // A max price not above the min price is not shown
        val segMax = secKillInfo?.skuMaxPrice?.toLong()?.takeIf {
            // For example, min 1990 and max 1990 give a null max, while max 2990 is kept. A null
            // min compares against 0.
            it > (minPrice ?: 0L)
        }
        maxPrice = segMax
        // During seckill the base price fills the market price field, preferring its max over its
        // min.
        marketPrice = price?.maxPrice ?: price?.minPrice
    } else {
        minPrice = price?.minPrice
        maxPrice = price?.maxPrice
        marketPrice = price?.marketPrice
    }
    val protectText = extraInfo?.buyButton?.subText
    val protectStatus = extraInfo?.buyButton?.orderStatus
    // The sub text is kept only when the order status is strictly above OrderStatus.UN_PAY.STATUS.
    val protectRecord = if (protectText != null && protectStatus != null && protectStatus > OrderStatus.UN_PAY.STATUS) {
        protectText
    } else {
        null
    }
    return GoodInfoVO(
        title = baseInfo?.title ?: "",
        minPrice = minPrice,
        maxPrice = maxPrice,
        marketPrice = marketPrice,
        sales = baseInfo?.sales,
        titleIcon = privilegeInfo?.activities?.platformTextActivity?.icon,
        services = tagList,
        coupons = manjianMeta,
        descText = protectRecord,
        promotionSource = baseInfo?.promotionSourceText ?: "",
        sendFrom = sendFrom,
        postFee = postFeeText,
        commentNum = commentCount,
        praiseRate = praiseRate,
    )
}

@Suppress("MagicNumber")
private fun isSecKillSale(promotion: Promotion): Boolean {
    // Seckill needs an activity, the current time inside its window, and an item not sold out with
    // status 2.
    val secKill = promotion.privilegeInfo?.activities?.secKillActivity ?: return false
    // Activity times are in seconds
    val beginTime = secKill.beginTime ?: 0L
    val endTime = secKill.endTime ?: 0L
    val now = System.currentTimeMillis()
    // A null end becomes 0, which is always in the past, so it returns false.
    if (beginTime * 1000L > now || endTime * 1000L < now) {
        return false
    }
    return promotion.baseInfo?.soldOut != true && promotion.baseInfo?.status == 2
}
