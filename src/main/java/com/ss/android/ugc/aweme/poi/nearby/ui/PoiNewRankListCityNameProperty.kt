/*
 * Lets reflective code read PoiNewRankListState's cityName through a Kotlin property reference
 * object. get returns the value for a given state, and name, getOwner and getSignature identify
 * the property and where it is declared.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiNewRankListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object PoiNewRankListCityNameProperty : PropertyReference1() {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    // If PatchProxy answers the call, its result is returned and the state is not read.
    val proxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 150848)
    if (proxyResult.isSupported) {
      return proxyResult.result
    }
    return (receiver as PoiNewRankListState).cityName
  }

  override val name: String
    get() = "cityName"

  override fun getOwner(): KDeclarationContainer {
    val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150849)
    if (proxyResult.isSupported) {
      return proxyResult.result as KDeclarationContainer
    }
    return Reflection.getOrCreateKotlinClass(PoiNewRankListState::class.java)
  }

  /**
   * The descriptor shows the getter returning java.lang.String.
   */
  override fun getSignature(): String = "getCityName()Ljava/lang/String;"
}
