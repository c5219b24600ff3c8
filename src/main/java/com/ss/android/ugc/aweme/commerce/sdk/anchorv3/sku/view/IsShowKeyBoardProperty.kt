/*
 * Wraps ECSkuState.isShowKeyBoard as a Kotlin property reference object. It gives the flag's name,
 * owning class and getter signature to code that takes a KProperty1. get casts the receiver to
 * ECSkuState and returns the flag. Before doing their own work, get and getOwner let PatchProxy
 * handle the call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object IsShowKeyBoardProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66885)
        if (result.isSupported) {
            return result.result
        }
        // Throws ClassCastException for a receiver that is not an ECSkuState.
        return (receiver as ECSkuState).isShowKeyBoard
    }

    override val name: String
        get() = "isShowKeyBoard"

    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66886)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(ECSkuState::class.java)
    }

    override fun getSignature(): String {
        // The getter returns a boxed java.lang.Boolean rather than a primitive.
        return "isShowKeyBoard()Ljava/lang/Boolean;"
    }
}
