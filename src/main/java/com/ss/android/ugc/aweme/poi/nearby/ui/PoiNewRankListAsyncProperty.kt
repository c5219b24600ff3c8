/*
 * Presents PoiNewRankListState's async value as a Kotlin one-argument property reference object,
 * so code working through reflection can read it from any state instance. get does the read, while
 * name, getOwner and getSignature describe the property.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiNewRankListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object PoiNewRankListAsyncProperty : PropertyReference1() {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    // When PatchProxy reports this call as supported, its result is returned and the cast below
    // never runs.
    val proxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 150859)
    if (proxyResult.isSupported) {
      return proxyResult.result
    }
    // A receiver that is null or not a PoiNewRankListState makes this cast throw.
    return (receiver as PoiNewRankListState).async
  }

  override val name: String
    get() = "async"

  override fun getOwner(): KDeclarationContainer {
    val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150860)
    if (proxyResult.isSupported) {
      return proxyResult.result as KDeclarationContainer
    }
    return Reflection.getOrCreateKotlinClass(PoiNewRankListState::class.java)
  }

  override fun getSignature(): String = "getAsync()Lcom/bytedance/jedi/arch/Async;"
}
