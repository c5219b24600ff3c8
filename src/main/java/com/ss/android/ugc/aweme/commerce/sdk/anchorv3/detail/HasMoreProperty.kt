/*
 * Publishes GoodDetailV3State's hasMore flag as a property reference, so callers can read it
 * through the KProperty1 interface. Before their own body runs, get and getOwner pass
 * changeQuickRedirect to PatchProxy and return its result whenever isSupported is true.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object HasMoreProperty : PropertyReference1() {

    override fun get(receiver: Any?): Any? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66165)
        if (proxy.isSupported) {
            return proxy.result
        }
        // The Boolean is boxed on return, since get is declared to return Any?.
        return (receiver as GoodDetailV3State).hasMore
    }

    override val name: String get() {
        return "hasMore"
    }

    override fun getOwner(): KDeclarationContainer {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66166)
        if (proxy.isSupported) {
            return proxy.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(GoodDetailV3State::class.java)
    }

    override fun getSignature(): String {
        // The trailing Z is the JVM descriptor for a primitive boolean return.
        return "getHasMore()Z"
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
