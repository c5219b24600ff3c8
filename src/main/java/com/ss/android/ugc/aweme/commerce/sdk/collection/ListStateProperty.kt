/*
 * Singleton reflection handle for the listState property of GoodListState: it reports the
 * property's name, its owning Kotlin class and its JVM getter signature, and reads the value by
 * casting the receiver.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/*
Property reference to GoodListState.listState
 */
object ListStateProperty : PropertyReference1() {

    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override val name: String get() {
        return "listState"
    }

    override fun getOwner(): KDeclarationContainer {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 67491)
        if (patch.isSupported) return patch.result as KDeclarationContainer
        return Reflection.getOrCreateKotlinClass(GoodListState::class.java)
    }

    /**
     * Must match the JVM getter of GoodListState.listState, including its ListState return type,
     * so renaming or retyping that property means updating this string and name.
     */
    override fun getSignature(): String {
        return "getListState()Lcom/bytedance/jedi/arch/ext/list/ListState;"
    }

    /**
     * A receiver that is not a GoodListState fails the cast.
     */
    override fun get(receiver: Any?): Any {
        val patch = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 67490)
        if (patch.isSupported) return patch.result
        return (receiver as GoodListState).listState
    }
}
