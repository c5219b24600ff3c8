/*
 * Reflective property reference to ECSkuState.currentAvatar; its getter and its owner lookup each
 * consult PatchProxy before taking their own direct path.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object CurrentAvatarProperty : PropertyReference1() {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    public override fun get(receiver: Any?): Any? {
        return PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66914).run {
            // A supported proxy result is returned as is, with no type check, so it need not be
            // the String that the signature promises.
            if (isSupported) result else (receiver as ECSkuState).currentAvatar
        }
    }

    public override val name: String get() =
            "currentAvatar"

    public override fun getOwner(): KDeclarationContainer = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 66915).run {
        // A patched owner is cast to KDeclarationContainer. The fallback builds the KClass of
        // ECSkuState, the class that declares currentAvatar.
        if (isSupported) result as KDeclarationContainer else (Reflection.getOrCreateKotlinClass(
                com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState::class.java
        ))
    }

    public override fun getSignature(): String =
            "getCurrentAvatar()Ljava/lang/String;"
}
