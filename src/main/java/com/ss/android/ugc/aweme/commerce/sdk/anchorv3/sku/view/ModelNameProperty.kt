/*
 * Mutable reflective property reference to SpecGroup.name. Reads, the owner lookup and writes each
 * go through PatchProxy, and the object falls back to plain field access when the proxy does not
 * report support.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.service.models.SpecGroup
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ModelNameProperty : MutablePropertyReference1() {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    public override fun get(receiver: Any?): Any? {
        return PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66948).run {
            // A supported result may be any object; only the fallback path is certain to produce
            // the String value of name.
            if (isSupported) result else (receiver as SpecGroup).name
        }
    }

    public override val name: String get() = "name"

    public override fun getOwner(): KDeclarationContainer = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 66949).run {
        // The owner is the KClass of SpecGroup, the model class in the service package, and not
        // the sku state used by the other references.
        if (isSupported) result as KDeclarationContainer else (Reflection.getOrCreateKotlinClass(
                com.ss.android.ugc.aweme.commerce.service.models.SpecGroup::class.java
        ))
    }

    public override fun getSignature(): String =
            "getName()Ljava/lang/String;"

    /**
     * Both receiver and value go into the proxy array so a patch can act on the write. Casting a
     * null value to non-null String throws before assignment.
     */
    public override fun set(receiver: Any?, value: Any?) {
        PatchProxy.proxy(arrayOf(receiver, value), this, changeQuickRedirect, false, 66950).run {
            // When the proxy reports support, set returns with name unchanged, so a patch is
            // responsible for any write.
            if (isSupported) return@set
            (receiver as SpecGroup).name = (value as String)
        }
    }
}
