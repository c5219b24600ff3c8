/*
 * Declares the A/B groups for the one-key phone-bind half-screen experiment, with group 0 as the
 * default. It also names a Keva repo and builds the show-count and last-show-time keys by joining
 * the ModuleStore prefix with a fixed suffix.
 */
package com.ss.android.ugc.aweme.account.white.onekey

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore

@ABKey("guide_user_bind_phone_one_key_half_screen")
object OneKeyBindHalfScreenExperiment {
    @Group(isDefault = true)
    const val DEFAULT_GROUP = 0
    @Group
    const val GROUP1 = 1
    @Group
    const val GROUP2 = 2
    @Group
    const val GROUP3 = 3
    @Group
    const val GROUP4 = 4
    @Group
    const val GROUP5 = 5
    const val KEVA_REPO_NAME = "one_key_bind_half_screen"

    /**
     * Recomputed on every read; for example, a prefix P gives the key P_show_times.
     */
    val KEVA_KEY_SHOW_TIMES: String
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50755)
            if (proxyResult.isSupported) return proxyResult.result as String
            return ModuleStore.getPrefix() + "_" + "show_times"
        }

    val LAST_SHOW_TIME: String
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50756)
            if (proxyResult.isSupported) return proxyResult.result as String
            return ModuleStore.getPrefix() + "_" + "last_show_time"
        }

    /**
     * Robust patch hook checked by both key getters; a supported patch returns its own key string.
     */
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
