package com.bytedance.android.livesdk.livecommerce.utils

import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** How the live room draws its goods entry and goods pictures: the plain style, three styles, or the explain mode. */
@ABKey(a = "live_ec_cart_style")
object LiveCartStyleExperiment {
    @Group(a = true)
    const val PLAIN = 0

    @Group
    const val STYLE_ONE = 1

    @Group
    const val STYLE_TWO = 2

    @Group
    const val STYLE_THREE = 3

    @Group
    const val EXPLAIN = 4

    @JvmStatic
    fun style(): Int =
        ABManager.getInstance().getIntValue(LiveCartStyleExperiment::class.java, true, "live_ec_cart_style", 31744, PLAIN)
}
