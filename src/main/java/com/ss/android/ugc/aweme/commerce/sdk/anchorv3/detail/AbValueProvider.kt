/*
 * Supplies the goods_anchor_v3 integer from the AB manager, read under the AnchorV3AB settings
 * class, as a no-argument function. When the patch proxy reports a supported result, that result
 * is returned instead.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import com.bytedance.ies.abmock.ABManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.ab.AnchorV3AB

object AbValueProvider : Function0<Int> {

    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Int {
        val patchResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 66189)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        return ABManager.getInstance().getIntValue(AnchorV3AB::class.java, true, "goods_anchor_v3", 31744, 2)
    }
}
