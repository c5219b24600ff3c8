/*
 * Hand-written Kotlin property reference to StorePromotionListState.updateVideoData, so that code
 * can pass that property around as an object. Both get and getOwner can be overridden by a Robust
 * patch.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object UpdateVideoDataProperty : PropertyReference1() {
    // Robust hotfix hook, looked up by name
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(`receiver`: Any?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(`receiver`), this, changeQuickRedirect, false, 69995)
        if (result.isSupported) {
            return result.result
        }
        // Any receiver that is not a StorePromotionListState throws ClassCastException here.
        return (`receiver` as StorePromotionListState).updateVideoData
    }

    override val name: String
        get() = "updateVideoData"

    override fun getOwner(): KDeclarationContainer {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 69996)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        // The owner is the Kotlin class of the same state type that get casts its receiver to.
        return Reflection.getOrCreateKotlinClass(StorePromotionListState::class.java)
    }

    /**
     * JVM getter descriptor: takes no arguments and returns a boolean.
     */
    override fun getSignature(): String = "getUpdateVideoData()Z"
}
