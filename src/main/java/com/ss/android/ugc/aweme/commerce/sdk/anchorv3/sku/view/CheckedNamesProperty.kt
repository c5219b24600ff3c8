/*
 * Reflective property reference that reads checkedNames from an ECSkuState, where each accessor
 * first asks PatchProxy and returns a supported patch result in place of its own.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object CheckedNamesProperty : PropertyReference1() {
    /**
     * Starts null and is handed to every PatchProxy call in this object, so assigning it is what
     * lets get and getOwner be redirected.
     */
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    public override fun get(receiver: Any?): Any? {
        return PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66918).run {
            // Without a supported patch result, the receiver must be an ECSkuState; a null
            // receiver or one of another type makes the cast throw.
            if (isSupported) result else (receiver as ECSkuState).checkedNames
        }
    }

    public override val name: String get() = "checkedNames"

    public override fun getOwner(): KDeclarationContainer = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 66919).run {
        if (isSupported) result as KDeclarationContainer else (Reflection.getOrCreateKotlinClass(
                com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState::class.java
        ))
    }

    public override fun getSignature(): String =
            "getCheckedNames()Ljava/lang/String;"
}
