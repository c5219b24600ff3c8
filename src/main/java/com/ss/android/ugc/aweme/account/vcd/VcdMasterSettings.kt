package com.ss.android.ugc.aweme.account.vcd

import com.bytedance.ies.abmock.SettingsManager

/** The master switch of VCD (one account shared with the sister apps): a server setting, off by default. */
object VcdMasterSettings {
    @JvmStatic
    fun isEnabled(): Boolean =
        SettingsManager.getInstance().a(VcdMasterSettings::class.java, "vcd_master_switch", "0") == "1"
}
