/*
 * Holds a fixed coupon verification page URL that asks for the navigation bar hidden, read through
 * a public getter.
 */
package com.ss.android.ugc.aweme.settings

import com.bytedance.ies.abmock.annotations.Group
import com.bytedance.ies.abmock.settings.SettingsKey

@SettingsKey
object CouponVerificationListSettings {
    @Group
    private const val VALUE = "https://service.example/coupon/app/Verification?hide_nav_bar=1"
    
    public final fun getVALUE(): String = VALUE
}
