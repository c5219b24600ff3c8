/*
 * Supplies an optional map of extra string parameters and can reset them.
 */
package com.ss.android.ugc.aweme.editSticker.callback

interface ExtraParamsSource {
    fun getExtraParams(): Map<String, String>?
    fun clear()
}
