/*
 * Reflective property reference to ECSkuState.isShowKeyBoard, whose get and getOwner ask
 * PatchProxy first and only then read the state or build its KClass.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object IsShowKeyBoardProperty2 : PropertyReference1() {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    public override fun get(receiver: Any?): Any? {
        return PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 66944).run {
            // The signature gives a boxed Boolean rather than primitive Z, so the value handed
            // back by get is an object reference that callers may need to null-check.
            if (isSupported) result else (receiver as ECSkuState).isShowKeyBoard
        }
    }

    public override val name: String get() =
            "isShowKeyBoard"

    public override fun getOwner(): KDeclarationContainer = PatchProxy.proxy(arrayOf(), this,
            changeQuickRedirect, false, 66945).run {
        if (isSupported) result as KDeclarationContainer else (Reflection.getOrCreateKotlinClass(
                com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState::class.java
        ))
    }

    /**
     * The getter keeps the is prefix instead of a get prefix, following the Kotlin naming rule for
     * properties that start with is.
     */
    public override fun getSignature(): String =
            "isShowKeyBoard()Ljava/lang/Boolean;"
}
