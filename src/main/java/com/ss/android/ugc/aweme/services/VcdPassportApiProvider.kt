/*
 * Supplies an AccountApi on demand: each invoke calls AccountSdk.createAccountApi with the context
 * from AppContainer.contextHolder and caches nothing here, unless a patch returns its own
 * AccountApi instead.
 */
package com.ss.android.ugc.aweme.services

import com.bytedance.sdk.account.api.AccountApi
import com.bytedance.sdk.account.impl.AccountSdk
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.AppContainer
import kotlin.jvm.functions.Function0

object VcdPassportApiProvider : Function0<AccountApi> {

    override fun invoke(): AccountApi {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 165182)
        return if (result.isSupported) result.result as AccountApi else AccountSdk.createAccountApi(AppContainer.contextHolder.context)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
