/*
 * Declares the update_enigma_scanner experiment groups: OLD is false and has a = true in its Group
 * annotation, while NEW is true.
 */
package com.ss.android.ugc.aweme.qrcode.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(a = "update_enigma_scanner")
object QRCodeABManager {
    @Group(a = true)
    const val OLD = false

    @Group
    const val NEW = true
}
