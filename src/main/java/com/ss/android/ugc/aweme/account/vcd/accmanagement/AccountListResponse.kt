/*
 * Wraps an account SDK response and builds, on the first read of accounts, the list of rows to
 * show. The list holds the caller's currentModel followed by the account taken from the response's
 * session info. Only models that pass isValid are kept. The built list is stored and returned
 * unchanged on later reads.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import com.bytedance.sdk.account.api.call.response.AccountApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.account.AccountSession

class AccountListResponse(
    private val internalResponse: AccountApiResponse
) {
    var currentModel: AccountManagementModel? = null
    private val accountList: MutableList<AccountManagementModel> = mutableListOf()

    private fun addIfValid(model: AccountManagementModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 49989).isSupported) {
            return
        }
        if (model != null && model.isValid) {
            accountList.add(model)
        }
    }

    val accounts: List<AccountManagementModel>
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49988)
            if (proxy.isSupported) {
                return proxy.result as List<AccountManagementModel>
            }
            // An empty list means nothing valid was added yet, so the next read builds it again.
            if (accountList.isNotEmpty()) {
                return accountList
            }
            // currentModel must be set before the first read, and when valid it always comes ahead
            // of the session account.
            addIfValid(currentModel!!)

            // Only info that is an AccountSession yields a model, with its numeric userId turned
            // into the uid string.
            val awemeAccount = (internalResponse.info as? AccountSession)?.let {
                AccountManagementModel(it.appId, it.userId.toString(), it.screenName, it.avatarUrl)
            }
            if (awemeAccount != null) {
                addIfValid(awemeAccount)
            }

            return accountList
        }

    val description: String
        get() = internalResponse.description ?: ""

    /** The SDK's answer itself (b holds the signed-in user). */
    val accountData: AccountApiResponse
        get() = internalResponse

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
