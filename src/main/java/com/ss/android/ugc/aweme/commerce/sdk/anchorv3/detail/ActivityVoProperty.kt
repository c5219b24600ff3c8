/*
 * Exposes GoodDetailV3State's activityVO property as a Kotlin property reference, so code that
 * takes a KProperty1 can read that value from a state object. The get and getOwner overrides first
 * ask PatchProxy for a replacement result and run their own body only when none is supported.
 * changeQuickRedirect is the shared handle passed into each of those checks.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ActivityVoProperty : PropertyReference1() {

    override fun get(receiver: Any?): Any? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66153)
        if (proxy.isSupported) {
            return proxy.result
        }
        // The unchecked cast throws if the receiver is not a GoodDetailV3State, and a null
        // receiver fails it too.
        return (receiver as GoodDetailV3State).activityVO
    }

    override val name: String get() {
        return "activityVO"
    }

    override fun getOwner(): KDeclarationContainer {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66154)
        if (proxy.isSupported) {
            return proxy.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(GoodDetailV3State::class.java)
    }

    override fun getSignature(): String {
        // JVM getter name plus descriptor: takes no arguments and returns ActivityVO.
        return "getActivityVO()Lcom/ss/android/ugc/aweme/commerce/sdk/anchorv3/activities/vo/ActivityVO;"
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
