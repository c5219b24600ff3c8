/*
 * Reads the VCD settings and the signed-in user's register source for the account code. Every
 * method first asks PatchProxy, through changeQuickRedirect, whether a patch for it is installed,
 * and if so returns the patch's result. Otherwise the config getters read SettingsReader. When
 * ApiException is thrown they fall back to null, the default name or 0.
 */
package com.ss.android.ugc.aweme.account.vcd

import android.content.Context
import com.bytedance.ies.ApiException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.global.config.settings.SettingsReader
import com.ss.android.ugc.aweme.global.config.settings.pojo.VCDV1ConfigStruct
import kotlin.jvm.JvmStatic

object VcdHelper {
    /**
     * While this stays null, PatchProxy reports no patch, so every method runs its own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getVcdConfig(): VCDV1ConfigStruct? {
        val proxy = PatchProxy.proxy(emptyArray<Any?>(), null, changeQuickRedirect, true, 49909)
        if (proxy.isSupported) return proxy.result as VCDV1ConfigStruct?
        try {
            return SettingsReader.get().vcdV1ConfigInfo
        } catch (e: ApiException) {
            return null
        }
    }

    @JvmStatic
    fun getAppName(context: Context?): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 49903)
        if (proxy.isSupported) return proxy.result as String
        // 2131563557: R.string.hotsoon_app_name
        val default = context?.getString(R.string.account_app_name_huoshan) ?: ""
        try {
            // A missing config or a null appName both yield the resource string. That default is
            // an empty string when context is null.
            return getVcdConfig()?.appName ?: default
        } catch (e: ApiException) {
            return default
        }
    }

    @JvmStatic
    fun getAppVersion(): Int {
        val proxy = PatchProxy.proxy(emptyArray<Any?>(), null, changeQuickRedirect, true, 49904)
        if (proxy.isSupported) return proxy.result as Int
        try {
            // With no config or no version this returns 0, the same value a config could hold.
            return getVcdConfig()?.appVersion ?: 0
        } catch (e: ApiException) {
            return 0
        }
    }

    /** Whether the first switch to a linked account asks to verify the last login first: while VCD is on. */
    @JvmStatic
    fun needSwitchVerification(): Boolean = isVcdEnabled()

    @JvmStatic
    fun isVcdEnabled(): Boolean {
        val proxy = PatchProxy.proxy(emptyArray<Any?>(), null, changeQuickRedirect, true, 49908)
        if (proxy.isSupported) return proxy.result as Boolean
        return VcdMasterSettings.isEnabled()
    }

    @JvmStatic
    fun isAwemeRegisteredUser(): Boolean {
        val proxy = PatchProxy.proxy(emptyArray<Any?>(), null, changeQuickRedirect, true, 49906)
        if (proxy.isSupported) return proxy.result as Boolean

        val user = ModuleStore.getAccountUserService().curUser
        val registerFrom = user?.registerFrom
        // A missing user or an empty registerFrom counts as registered here. Otherwise only a
        // case-insensitive "aweme" matches, so "AWEME" gives true and "hotsoon" gives false.
        if (!(registerFrom.isNullOrEmpty())) {
            if (registerFrom.equals("aweme", ignoreCase = true)) return true
            return false
        }
        return true
    }
}
