/*
 * Holds three mutable integers and a string. The companion exposes the fixed codes 30 and 31 both
 * as fields and through firstCode and secondCode.
 */
package com.ss.android.ugc.aweme.sticker.types.ar.pixelloop.a

import com.meituan.robust.ChangeQuickRedirect

class CoverMoreClickListener(var first: Int, var second: Int, var third: Int, var mArgs3: String) {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val FIRST_CODE = 30
        @JvmField
        val SECOND_CODE = 31

        fun firstCode() = FIRST_CODE
        fun secondCode() = SECOND_CODE
    }
}
