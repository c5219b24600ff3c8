/*
 * Orders items by countNumber, smallest first, treating a null count as 0L. If the Robust
 * PatchProxy redirect reports support, its result is used instead.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.CountedItem

/**
 * Compare two countNumber, min at first.
 * */
class CountNumberComparator<T> : Comparator<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun compare(o1: T, o2: T): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 65839)
        if (result.isSupported) {
            return result.result as Int
        }
        // Both arguments must be CountedItem whatever T is, or the cast throws ClassCastException;
        // e.g. counts null and 3 compare as 0 vs 3, giving a negative result.
        return compareValues((o1 as CountedItem).countNumber ?: 0L, (o2 as CountedItem).countNumber ?: 0L)
    }
}
