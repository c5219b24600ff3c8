/*
 * Exposes the challenge_use_coordinateLayout A/B setting as a boolean, read through ABTestManager
 * each time value is accessed.
 */
package com.ss.android.ugc.aweme.challenge.abtest

import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.ies.abmock.annotations.Group
import com.bytedance.ies.abmock.settings.SettingsKey
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@SettingsKey
object ChallengeCoordinateLayout {
    /**
     * The group value is false, which matches the default passed to getBooleanValue.
     */
    @Group
    val VALUE = false

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    val value: Boolean
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60002)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            // When the experiment supplies no value, the false passed here is used.
            return ABTestManager.getInstance().getBooleanValue(ChallengeCoordinateLayout::class.java, "challenge_use_coordinateLayout", false)
        }
}
