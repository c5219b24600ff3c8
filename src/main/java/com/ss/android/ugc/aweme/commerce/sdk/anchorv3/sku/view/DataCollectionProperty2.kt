/*
 * Reflective property reference that reads dataCollection from an ECSkuState. Its getter and owner
 * lookup both defer to a supported PatchProxy result before falling back to direct access.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object DataCollectionProperty2 : PropertyReference1() {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    public override fun get(receiver: Any?): Any? {
        return PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66916).run {
            // The field is read on every call and nothing is cached in this object, so each call
            // reflects the state object it is given.
            if (isSupported) result else (receiver as ECSkuState).dataCollection
        }
    }

    public override val name: String get() =
            "dataCollection"

    public override fun getOwner(): KDeclarationContainer = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 66917).run {
        if (isSupported) result as KDeclarationContainer else (Reflection.getOrCreateKotlinClass(
                com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState::class.java
        ))
    }

    /**
     * The descriptor spells the SkuDataCollection return type as its full slash-separated class
     * path, in the form that JVM method signatures use.
     */
    public override fun getSignature(): String =
            "getDataCollection()Lcom/ss/android/ugc/aweme/commerce/sdk/anchorv3/sku/model/SkuDataCollection;"
}
