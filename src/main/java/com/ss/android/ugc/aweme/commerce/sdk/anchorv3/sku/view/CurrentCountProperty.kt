/*
 * Wraps ECSkuState.currentCount as a Kotlin property reference object. Callers holding a
 * KProperty1 can read the count and learn its name, owning class and getter signature. get casts
 * the receiver to ECSkuState and returns the count boxed as Any. Both get and getOwner let
 * PatchProxy take the call first and return its result if it does.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object CurrentCountProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66881)
        if (result.isSupported) {
            return result.result
        }
        // Throws ClassCastException for any receiver that is not an ECSkuState.
        return (receiver as ECSkuState).currentCount
    }

    override val name: String
        get() = "currentCount"

    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66882)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(ECSkuState::class.java)
    }

    override fun getSignature(): String {
        // Descriptor says the getter takes no arguments and returns a primitive int.
        return "getCurrentCount()I"
    }
}
