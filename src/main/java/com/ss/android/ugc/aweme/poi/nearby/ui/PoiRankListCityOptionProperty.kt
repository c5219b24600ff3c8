/*
 * Reads PoiRankListState's poiCityOption through a Kotlin property reference object. get returns
 * the value for a given state, and the remaining members state its name, owning class and JVM
 * getter.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiRankListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object PoiRankListCityOptionProperty : PropertyReference1() {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    // When PatchProxy supports the call, its result is returned and the state is never touched.
    val proxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 150950)
    if (proxyResult.isSupported) {
      return proxyResult.result
    }
    // A null receiver or one of another type makes this cast throw.
    return (receiver as PoiRankListState).poiCityOption
  }

  override val name: String
    get() = "poiCityOption"

  override fun getOwner(): KDeclarationContainer {
    val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150951)
    if (proxyResult.isSupported) {
      return proxyResult.result as KDeclarationContainer
    }
    return Reflection.getOrCreateKotlinClass(PoiRankListState::class.java)
  }

  /**
   * The descriptor says the getter returns PoiRankCityOptionStruct.
   */
  override fun getSignature(): String = "getPoiCityOption()Lcom/ss/android/ugc/aweme/poi/model/feed/PoiRankCityOptionStruct;"
}
