/*
 * Holds one product's display values, from title and price range to comment count and praise rate,
 * as an immutable value object. equals, hashCode and toString each ask PatchProxy first, using the
 * companion's changeQuickRedirect, and return its result when supported. Otherwise they compare,
 * hash or print all fourteen fields in declaration order, so the three stay consistent with each
 * other.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.base.model.UrlModel

/**
 * Only title, promotionSource and commentNum are non-null. Every other field may be null, and
 * equals and hashCode treat null as an ordinary value.
 */
data class GoodInfoVO(
    val title: String,
    val minPrice: Long?,
    val maxPrice: Long?,
    val marketPrice: Long?,
    val sales: Long?,
    val titleIcon: UrlModel?,
    val services: List<String>?,
    val coupons: List<String>?,
    val descText: String?,
    val promotionSource: String,
    val sendFrom: String?,
    val postFee: String?,
    val commentNum: Long,
    val praiseRate: Long?
) {
    /**
     * A single handle shared by all instances; each overridden method reads it before running its
     * own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 66551)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // The identity check returns early without walking the fields. A null or any
        // non-GoodInfoVO argument is unequal.
        return if (this === other) true
        else when (other) {
            is GoodInfoVO -> {
                // Nullable fields compare with ==, so two nulls match but null against a value
                // does not. The lists compare element by element through List.equals.
                this.title == other.title
                        && this.minPrice == other.minPrice
                        && this.maxPrice == other.maxPrice
                        && this.marketPrice == other.marketPrice
                        && this.sales == other.sales
                        && this.titleIcon == other.titleIcon
                        && this.services == other.services
                        && this.coupons == other.coupons
                        && this.descText == other.descText
                        && this.promotionSource == other.promotionSource
                        && this.sendFrom == other.sendFrom
                        && this.postFee == other.postFee
                        && this.commentNum == other.commentNum
                        && this.praiseRate == other.praiseRate
            }
            else -> false
        }
    }

    /**
     * Hashes exactly the fields equals compares, so equal instances hash alike when neither call
     * is patched.
     */
    override fun hashCode(): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66550)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Starts from title's hash, then for each later field multiplies by 31 and adds that
        // field's hash. With a title hash of h and a null minPrice, the next step gives 31*h + 0.
        // Int overflow wraps silently.
        var result = title.hashCode()
        result = 31 * result + (minPrice?.hashCode() ?: 0)
        result = 31 * result + (maxPrice?.hashCode() ?: 0)
        result = 31 * result + (marketPrice?.hashCode() ?: 0)
        result = 31 * result + (sales?.hashCode() ?: 0)
        result = 31 * result + (titleIcon?.hashCode() ?: 0)
        result = 31 * result + (services?.hashCode() ?: 0)
        result = 31 * result + (coupons?.hashCode() ?: 0)
        result = 31 * result + (descText?.hashCode() ?: 0)
        result = 31 * result + promotionSource.hashCode()
        result = 31 * result + (sendFrom?.hashCode() ?: 0)
        result = 31 * result + (postFee?.hashCode() ?: 0)
        // commentNum is non-null, so its Long hash is always added. For a count of 5 that hash is
        // 5.
        result = 31 * result + commentNum.hashCode()
        result = 31 * result + (praiseRate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66552)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // Prints every field as name=value in declaration order, and null fields appear as the
        // text null.
        return "GoodInfoVO(" +
                "title=$title, minPrice=$minPrice, maxPrice=$maxPrice, marketPrice=$marketPrice," +
                " sales=$sales, titleIcon=$titleIcon, services=$services, coupons=$coupons, descText=$descText," +
                " promotionSource=$promotionSource, sendFrom=$sendFrom, postFee=$postFee, commentNum=$commentNum," +
                " praiseRate=$praiseRate)"
    }
}
