/*
 * Provides a property reference object for the rankPoiInfoStructList held by PoiRankListState, so
 * the list can be read through the reference alone. get does the read, and name, getOwner and
 * getSignature describe the property.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiRankListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object PoiRankListRankPoiInfoStructListProperty : PropertyReference1() {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    // If PatchProxy answers the call, its result replaces the direct read.
    val proxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 150947)
    if (proxyResult.isSupported) {
      return proxyResult.result
    }
    // The receiver must be a non-null PoiRankListState, or this cast throws.
    return (receiver as PoiRankListState).rankPoiInfoStructList
  }

  override val name: String
    get() = "rankPoiInfoStructList"

  override fun getOwner(): KDeclarationContainer {
    val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150948)
    if (proxyResult.isSupported) {
      return proxyResult.result as KDeclarationContainer
    }
    return Reflection.getOrCreateKotlinClass(PoiRankListState::class.java)
  }

  /**
   * Only the raw java.util.List is named here, so the signature does not show the element type.
   */
  override fun getSignature(): String = "getRankPoiInfoStructList()Ljava/util/List;"
}
