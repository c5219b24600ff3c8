/*
 * Reports whether a string is null, empty, or made only of characters at or below the space
 * character. It trims both ends by that rule and then tests what is left for emptiness. PatchProxy
 * may supply the answer before any of this runs.
 */
package com.bytedance.android.live.search.impl.search.util

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object StringUtils2 {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun isBlank(str: String?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(str), this, changeQuickRedirect, false, 14960)
        var trimmed: String? = null
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // TextUtils.isEmpty is also true for null, so the trim below only ever sees a non-empty
        // string.
        if (TextUtils.isEmpty(str)) {
            return true
        }
        if (str != null) {
            // Strips characters up to ' ' from both ends.
            val charSequence: CharSequence = str
            var i = 0
            var length = str.length - 1
            var startFound = false
            // The loop first moves i right past leading spaces, then moves length left past
            // trailing ones. For example, "  a " ends with i = 2 and length = 2, giving "a" and
            // false; "   " pushes i to 3, past length 2, giving an empty slice and true.
            while (true) {
                if (i > length) {
                    break
                }
                val index = if (!startFound) i else length
                val isSpace = charSequence[index] <= ' '
                if (!startFound) {
                    if (!isSpace) {
                        startFound = true
                    } else {
                        i++
                    }
                } else if (!isSpace) {
                    break
                } else {
                    length--
                }
            }
            trimmed = charSequence.subSequence(i, length + 1).toString()
        }
        return TextUtils.isEmpty(trimmed)
    }
}
