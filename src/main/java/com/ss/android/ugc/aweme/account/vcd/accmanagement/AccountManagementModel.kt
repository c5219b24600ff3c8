/*
 * Holds one account row for the switch list. Data class equality over all four fields drives
 * content diffing, and isValid decides which rows are listed.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class AccountManagementModel(
    val appId: Int? = 0,
    val uid: String? = null,
    val screenName: String? = null,
    val avatarUrl: String? = null
) {
    val isValid: Boolean
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49916)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            // Every field must be filled: the default appId of 0, or an empty avatarUrl, makes the
            // model invalid.
            return appId != null
                    && appId > 0
                    && !uid.isNullOrEmpty()
                    && !screenName.isNullOrEmpty()
                    && !avatarUrl.isNullOrEmpty()
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
