/*
 * Adds FilterItem extensions that parse its extra JSON into FilterExtra and test its id against a
 * fixed string.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.data

import android.text.TextUtils
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.GsonHolder

fun FilterItem.filterExtra(): FilterExtra? {
    // Gson returns null for a null extra string, so the result is nullable, and malformed JSON
    // throws.
    return GsonHolder.Companion.getGson().fromJson(getExtra(), FilterExtra::class.java)
}

fun FilterItem.isNoneItem(): Boolean {
    return TextUtils.equals("-10001", id.toString())
}
