/*
 * True when text is neither null nor of length zero.
 */
package com.bytedance.android.ec.core.utils

object EcTextUtils {
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
