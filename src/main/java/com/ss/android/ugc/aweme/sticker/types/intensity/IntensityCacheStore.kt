/*
 * Persists the last intensity chosen for each effect in a Keva repo keyed by effect id, so the bar
 * can reopen at that value. Each method first hands the call to PatchProxy and skips its own logic
 * when the proxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.sticker.types.intensity

import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object IntensityCacheStore {
    var patchRedirect: ChangeQuickRedirect? = null
    fun setLastValue(effectId: String, value: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(effectId, value),
                this,
                patchRedirect,
                false,
                187219
            ).isSupported
        ) {
            return
        }

        Keva.getRepo("record_page_effect_intensity").storeInt(effectId, value)
    }

    fun getLastValue(effectId: String): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(effectId), this, patchRedirect, false, 187218)
        // An effect id that was never stored reads back as 100.
        return if (result.isSupported) {
            result.result as Int
        } else Keva.getRepo("record_page_effect_intensity").getInt(
            effectId, 100
        )
    }
}
