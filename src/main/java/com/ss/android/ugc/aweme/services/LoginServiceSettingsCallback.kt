/*
 * Caches the raw login-settings string from a finished request in AccountPrefs. A failed request
 * is ignored and leaves any earlier value in place.
 */
package com.ss.android.ugc.aweme.services

import com.google.common.util.concurrent.FutureCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.util.AccountPrefs

class LoginServiceSettingsCallback internal constructor(private val service: LoginService) : FutureCallback<String> {

    override fun onFailure(t: Throwable) {}

    override fun onSuccess(result: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 165016).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(result), null, AccountPrefs.changeQuickRedirect, true, 49841).isSupported) {
            // The string is stored unparsed and written asynchronously by apply. A null result
            // removes the key, as SharedPreferences treats putString with null as a remove.
            AccountPrefs.getPreferences().edit().putString("aweme_login_setting_content", result).apply()
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
