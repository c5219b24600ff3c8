/*
 * Orders wallet coupons by expiry time, ascending or descending, or by grant time with the newest
 * first.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.views

import com.ss.android.ugc.aweme.commercialize.coupon.model.WalletCouponInfo
import java.util.Comparator

class CouponComparators<T> {
    class ValidTimeEndAscComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Each cast throws ClassCastException if an element is not a WalletCouponInfo, because
            // T itself is unchecked.
            val first = (o1 as WalletCouponInfo).validTimeEnd
            val second = (o2 as WalletCouponInfo).validTimeEnd
            // compareValues puts a null end time before any non-null one.
            return compareValues(first, second)
        }
    }

    class GrantTimeDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val first = (o1 as WalletCouponInfo).grantTime
            val second = (o2 as WalletCouponInfo).grantTime
            // Swapping the arguments reverses the order, so a later grant time sorts earlier.
            return compareValues(second, first)
        }
    }

    class ValidTimeEndDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val first = (o1 as WalletCouponInfo).validTimeEnd
            val second = (o2 as WalletCouponInfo).validTimeEnd
            return compareValues(second, first)
        }
    }
}
