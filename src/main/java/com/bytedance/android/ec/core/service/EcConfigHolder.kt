package com.bytedance.android.ec.core.service

import com.bytedance.ies.abmock.SettingsManager

/** The host's shop settings. */
object EcConfigHolder {
    @JvmStatic
    val hostConfig = HostConfig()

    class HostConfig {
        /** Which shop entrance the host uses: 0 the shopping assistant check, else the legacy entrance. */
        fun getShopEntranceType(): Int =
            SettingsManager.getInstance().a(HostConfig::class.java, "shop_entrance_type", "0").toIntOrNull() ?: 0
    }
}
