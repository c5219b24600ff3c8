/*
 * Reflective property reference reading skuInfo from an ECSkuState. Each accessor returns a
 * supported PatchProxy result if there is one, and otherwise reads the state or builds the KClass
 * of ECSkuState.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object SkuInfoProperty : PropertyReference1() {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    public override fun get(receiver: Any?): Any? {
        return PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66934).run {
            // A null receiver, or one that is not an ECSkuState, makes this cast throw instead of
            // returning null.
            if (isSupported) result else (receiver as ECSkuState).skuInfo
        }
    }

    public override val name: String get() = "skuInfo"

    public override fun getOwner(): KDeclarationContainer = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 66935).run {
        if (isSupported) result as KDeclarationContainer else (Reflection.getOrCreateKotlinClass(
                com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState::class.java
        ))
    }

    /**
     * The descriptor is for a no-argument getter returning SkuInfoVO, written as its full
     * slash-separated class path from the sku model package.
     */
    public override fun getSignature(): String =
            "getSkuInfo()Lcom/ss/android/ugc/aweme/commerce/sdk/anchorv3/sku/model/SkuInfoVO;"
}
