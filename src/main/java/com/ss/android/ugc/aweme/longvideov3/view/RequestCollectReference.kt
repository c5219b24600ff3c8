/*
 * Wraps LongVideoCollectViewHolder.requestCollect as a zero-argument Kotlin function reference, so
 * it can be passed wherever a Function0 is expected. Invoking it calls requestCollect on the
 * holder given to the constructor. The name, owner and signature overrides describe that target
 * for Kotlin reflection.
 */
package com.ss.android.ugc.aweme.longvideov3.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

class RequestCollectReference(holder: LongVideoCollectViewHolder): FunctionReference(0, holder), Function0<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val name: String
        get() = "requestCollect"

    override fun getOwner(): KDeclarationContainer {
        val changeQuickRedirect = RequestCollectReference.changeQuickRedirect
        // A patch installed in changeQuickRedirect may supply the owner instead. Otherwise the
        // holder's class is returned.
        val patchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 135814)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as KDeclarationContainer
        }
        return LongVideoCollectViewHolder::class
    }

    override fun getSignature(): String {
        return "requestCollect()V"
    }

    override fun invoke() {
        invokeCollect()
    }

    fun invokeCollect() {
        val changeQuickRedirect = RequestCollectReference.changeQuickRedirect
        // When a patch handles this call, requestCollect is skipped. Otherwise receiver is the
        // holder bound in the constructor.
        val patchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 135813)
        if (patchProxyResult.isSupported) {
            return
        }
        (receiver as LongVideoCollectViewHolder).requestCollect()
    }
}
