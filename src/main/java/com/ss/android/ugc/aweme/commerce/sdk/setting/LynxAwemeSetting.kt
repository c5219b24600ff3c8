package com.ss.android.ugc.aweme.commerce.sdk.setting

/**
 * Schemas of the hybrid pop-ups of the goods pages. The server sends them; none is sent here, so
 * they are unset and the pop-ups are not offered.
 */
object LynxAwemeSetting {

    @JvmStatic
    val lynx: LynxSchemas = LynxSchemas()

    /** privilegeSchema: the coupon and privilege pop-up; promotionSchema: the sale activity pop-up. */
    class LynxSchemas(val privilegeSchema: String? = null, val promotionSchema: String? = null)
}
