/*
 * Wraps GoodDetailV3State's guessLikeList as a reflective property reference, so the list can be
 * read from any state instance through the KProperty1 interface. get and getOwner both consult
 * PatchProxy with changeQuickRedirect before their normal body, and a supported proxy result wins
 * outright.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object GuessLikeListProperty2 : PropertyReference1() {

    override fun get(receiver: Any?): Any? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66160)
        if (proxy.isSupported) {
            return proxy.result
        }
        // Casting fails on a null receiver or on any type other than GoodDetailV3State.
        return (receiver as GoodDetailV3State).guessLikeList
    }

    override val name: String get() {
        return "guessLikeList"
    }

    override fun getOwner(): KDeclarationContainer {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66161)
        if (proxy.isSupported) {
            return proxy.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(GoodDetailV3State::class.java)
    }

    override fun getSignature(): String {
        // The descriptor names the erased java.util.List, so the element type does not appear in
        // the signature.
        return "getGuessLikeList()Ljava/util/List;"
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
