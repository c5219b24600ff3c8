/*
 * Declares the two boolean values under the "sticker_record_new" key, with oldStyle marked by
 * @Group(true).
 */
package com.ss.android.ugc.aweme.sticker.prop.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey("sticker_record_new")
object StickerButtonAb {
    @Group(true)
    const val oldStyle = false
    @Group
    const val newStyle = true
}
