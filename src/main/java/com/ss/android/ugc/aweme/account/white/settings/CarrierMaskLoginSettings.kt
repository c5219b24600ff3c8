package com.ss.android.ugc.aweme.account.white.settings

import com.bytedance.ies.abmock.SettingsManager

/**
 * Which carriers log in by the masked number (the carrier's token stands for the number, the
 * user never types it): a comma-separated setting of carrier names (mobile, unicom, telecom).
 */
object CarrierMaskLoginSettings {
    private fun carriers(): List<String> =
        SettingsManager.getInstance().a(CarrierMaskLoginSettings::class.java, "carrier_mask_login_carriers", "")
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** Whether the carrier (as a one-key phone bean names it) logs in by the masked number. */
    @JvmStatic
    fun isEnabled(carrier: String?): Boolean = carrier != null && carrier in carriers()
}
