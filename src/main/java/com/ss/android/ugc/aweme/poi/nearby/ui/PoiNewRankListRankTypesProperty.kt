/*
 * Reads the rankTypes value of PoiNewRankListState through a Kotlin property reference object. get
 * takes a state and returns that value, while name, getOwner and getSignature give its name,
 * declaring class and getter descriptor.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiNewRankListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object PoiNewRankListRankTypesProperty : PropertyReference1() {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val proxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 150855)
    if (proxyResult.isSupported) {
      return proxyResult.result
    }
    // A receiver that is not a PoiNewRankListState, or is null, makes this cast throw.
    return (receiver as PoiNewRankListState).rankTypes
  }

  override val name: String
    get() = "rankTypes"

  override fun getOwner(): KDeclarationContainer {
    // PatchProxy can answer getOwner as well; otherwise the Kotlin class of PoiNewRankListState is
    // returned.
    val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150856)
    if (proxyResult.isSupported) {
      return proxyResult.result as KDeclarationContainer
    }
    return Reflection.getOrCreateKotlinClass(PoiNewRankListState::class.java)
  }

  override fun getSignature(): String = "getRankTypes()Ljava/util/List;"
}
