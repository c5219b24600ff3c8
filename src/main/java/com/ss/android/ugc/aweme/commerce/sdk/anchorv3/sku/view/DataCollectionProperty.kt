/*
 * Wraps ECSkuState.dataCollection as a Kotlin property reference object. It has the same name,
 * owner and signature as SkuDataCollectionProperty. get casts the receiver to ECSkuState and
 * returns the collection. name and getSignature are fixed, while get and getOwner first let
 * PatchProxy take over and return its result if it does.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object DataCollectionProperty : PropertyReference1() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(receiver: Any?): Any? {
        val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66879)
        if (result.isSupported) {
            return result.result
        }
        // Throws ClassCastException when the receiver is not an ECSkuState.
        return (receiver as ECSkuState).dataCollection
    }

    override val name: String
        get() = "dataCollection"

    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66880)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(ECSkuState::class.java)
    }

    override fun getSignature(): String {
        // Descriptor: a no-argument getter returning SkuDataCollection from the sku model package.
        return "getDataCollection()Lcom/ss/android/ugc/aweme/commerce/sdk/anchorv3/sku/model/SkuDataCollection;"
    }
}
