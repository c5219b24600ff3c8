/*
 * Reflective property reference for ECSkuState.currentStock; each accessor lets PatchProxy supply
 * the answer first and reads the state directly otherwise.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object CurrentStockProperty : PropertyReference1() {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    public override fun get(receiver: Any?): Any? {
        return PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66912).run {
            // get passes its receiver in the argument array so a patch can see the state object,
            // while getOwner passes an empty array because it takes no argument.
            if (isSupported) result else (receiver as ECSkuState).currentStock
        }
    }

    public override val name: String get() =
            "currentStock"

    public override fun getOwner(): KDeclarationContainer = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 66913).run {
        if (isSupported) result as KDeclarationContainer else (Reflection.getOrCreateKotlinClass(
                com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState::class.java
        ))
    }

    /**
     * The descriptor matches the name above: a getter that takes nothing and returns int.
     */
    public override fun getSignature(): String = "getCurrentStock()I"
}
