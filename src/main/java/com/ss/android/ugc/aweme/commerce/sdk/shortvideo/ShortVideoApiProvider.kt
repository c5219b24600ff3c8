/*
 * Holds one shared RealApi built when the object is first initialized. It comes from a builder
 * made by the plugin-created IRetrofitFactory with a fixed base URL, and callers read it through
 * the api field.
 */
package com.ss.android.ugc.aweme.commerce.sdk.shortvideo

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.meituan.robust.ChangeQuickRedirect

object ShortVideoApiProvider {
  @JvmStatic var patchRedirect: ChangeQuickRedirect? = null

  @JvmField
  val api: RealApi

  init {
    api = (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
        .createBuilder("https://api.example")
        .build().create(RealApi::class.java)
  }
}
