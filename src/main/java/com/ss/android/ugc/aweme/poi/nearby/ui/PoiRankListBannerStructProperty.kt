/*
 * Gives reflective access to PoiRankListState's poiClassRankBannerStruct through a one-argument
 * property reference object. get reads the banner struct off a state instance, while name,
 * getOwner and getSignature report what the property is and where it is declared.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiRankListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object PoiRankListBannerStructProperty : PropertyReference1() {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    // A PatchProxy result marked as supported takes the place of the normal read.
    val proxyResult = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 150943)
    if (proxyResult.isSupported) {
      return proxyResult.result
    }
    // The cast throws unless the receiver is a non-null PoiRankListState.
    return (receiver as PoiRankListState).poiClassRankBannerStruct
  }

  override val name: String
    get() = "poiClassRankBannerStruct"

  override fun getOwner(): KDeclarationContainer {
    val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 150944)
    if (proxyResult.isSupported) {
      return proxyResult.result as KDeclarationContainer
    }
    return Reflection.getOrCreateKotlinClass(PoiRankListState::class.java)
  }

  /**
   * The descriptor is for a no-argument getter that returns PoiClassRankBannerStruct.
   */
  override fun getSignature(): String = "getPoiClassRankBannerStruct()Lcom/ss/android/ugc/aweme/poi/model/feed/PoiClassRankBannerStruct;"
}
