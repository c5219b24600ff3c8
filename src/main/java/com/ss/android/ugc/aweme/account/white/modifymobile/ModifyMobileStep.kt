/*
 * Numbers the four steps of changing a bound mobile number, from 20 to 23. It turns a stored
 * number back into its step through a lookup map.
 */
package com.ss.android.ugc.aweme.account.white.modifymobile

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

enum class ModifyMobileStep(val value: Int) {

    /**
     * Steps run in this order: input old, verify old, input new, verify new.
     */
    INPUT_ORIGINAL_NUMBER(value = 20),
    VERIFY_ORIGINAL_NUMBER(value = 21),
    INPUT_NEW_NUMBER(value = 22),
    VERIFY_NEW_NUMBER(value = 23);
    companion object {

        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The map is built once when the companion loads. Step values are unique, so each key maps
         * to exactly one step.
         */
        @JvmField
        val map: Map<Int, ModifyMobileStep> = ModifyMobileStep.values().associateBy(ModifyMobileStep::value)

        // Unknown values fall back to the first step.
        fun fromValue(value: Int): ModifyMobileStep {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 50413)
            if (result.isSupported) {
                return result.result as ModifyMobileStep
            }
            return map[value] ?: INPUT_ORIGINAL_NUMBER
        }
    }
}
