/*
 * Describes the closeFragment property of ECSkuState as a Kotlin property reference, so code that
 * takes a KProperty1 can read that flag from a state object. getOwner and get first let PatchProxy
 * supply the result; otherwise getOwner returns the ECSkuState class and get reads the property
 * directly.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object CloseFragmentProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override val name: String
        get() = "closeFragment"

    override fun getOwner(): KDeclarationContainer {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 66764)
        if (patchResult.isSupported) {
            return patchResult.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(ECSkuState::class.java)
    }

    /**
     * JVM getter descriptor: getCloseFragment takes no arguments and returns a boolean (Z).
     */
    override fun getSignature(): String = "getCloseFragment()Z"

    override operator fun get(receiver: Any?): Any? {
        val patchResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66763)
        if (patchResult.isSupported) {
            return patchResult.result
        }
        // Fails with an exception if the receiver is null or not an ECSkuState.
        return (receiver as ECSkuState).closeFragment
    }

}
