/*
 * Static helpers for nullable strings that Java can call directly.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import android.text.TextUtils

object CommerceTextUtils {

    /**
     * 把空字符串转成null
     */
    @JvmStatic
    fun emptyToNull(string: String?): String? {
        // TextUtils.isEmpty is true for both null and "", so both return null.
        return if (TextUtils.isEmpty(string)) null else string
    }

    /**
     * 把字符串解析为Long,为null或无法解析时返回null
     */
    @JvmStatic
    fun toLong(value: String?): Long? {
        // A null value returns null through the safe call, and a value like "12a" throws and is
        // caught as null.
        return try {
            value?.toLong()
        } catch (e: Exception) {
            null
        }
    }

}
