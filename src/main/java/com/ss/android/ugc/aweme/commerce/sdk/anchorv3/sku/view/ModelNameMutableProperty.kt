/*
 * Mutable reflective property reference to SpecGroup.name. Its get, getOwner and set each consult
 * PatchProxy first and touch the SpecGroup only when no supported patch result comes back.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.service.models.SpecGroup
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ModelNameMutableProperty : MutablePropertyReference1() {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    public override fun get(receiver: Any?): Any? {
        return PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66951).run {
            if (isSupported) result else (receiver as SpecGroup).name
        }
    }

    /**
     * This is the Kotlin property name, while getSignature gives the JVM getter getName that backs
     * it.
     */
    public override val name: String get() = "name"

    public override fun getOwner(): KDeclarationContainer = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 66952).run {
        if (isSupported) result as KDeclarationContainer else (Reflection.getOrCreateKotlinClass(
                com.ss.android.ugc.aweme.commerce.service.models.SpecGroup::class.java
        ))
    }

    public override fun getSignature(): String =
            "getName()Ljava/lang/String;"

    /**
     * receiver must be a non-null SpecGroup and value a non-null String; otherwise a cast throws
     * before name is assigned.
     */
    public override fun set(receiver: Any?, value: Any?) {
        PatchProxy.proxy(arrayOf(receiver, value), this, changeQuickRedirect, false, 66953).run {
            // A supported patch takes over the write entirely: the labelled return leaves set
            // without assigning name.
            if (isSupported) return@set
            (receiver as SpecGroup).name = (value as String)
        }
    }
}
