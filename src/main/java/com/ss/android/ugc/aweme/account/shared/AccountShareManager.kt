package com.ss.android.ugc.aweme.account.shared

import com.bytedance.sdk.account.share.AccountInsertCallback
import com.bytedance.sdk.account.share.AccountShareWriter
import com.bytedance.sdk.account.share.model.AccountShareInfo
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.AccountCallback
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.user.UserManager

/**
 * Shares the signed-in account with the sister apps: one row in their provider (getShareTarget),
 * online with the encrypted session while someone is signed in, offline (blank) otherwise.
 */
object AccountShareManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The session id of a login whose answer is still being handled (the next row's session). */
    @Volatile
    private var pendingSessionId: String? = null

    @JvmStatic
    fun getShareTarget(): String = "content://com.ss.android.ugc.aweme.account.share/account"

    @JvmStatic
    fun setPendingSessionId(sessionId: String?) {
        pendingSessionId = sessionId
    }

    /** Writes the current state to the shared row; the callback hears whether it was written. */
    @JvmStatic
    fun storeAccountShare(callback: AccountCallback?) {
        val info = AccountShareInfo()
        info.accountType = "aweme"
        val manager = UserManager.inst()
        if (manager.isLogin) {
            val user = manager.curUser
            info.accountOnline = 1
            info.secUserId = user.secUid
            info.userName = user.nickname
            info.userAvatar = user.avatarThumb?.urlList?.firstOrNull() ?: ""
            info.userSession = pendingSessionId ?: ModuleStore.getToken()
            info.fromInstallId = ""
            info.accountExtra = ""
        }
        AccountShareWriter.insertAccount(getShareTarget(), info, ModuleStore.getApplication().contentResolver,
            AccountShareCallback { callback?.onResult(it as Boolean) })
    }

    /** Hands the outcome of a write to a function (null: nobody listens). */
    class AccountShareCallback(private val function: ((t: Any) -> Unit)?) : AccountInsertCallback {
        override fun onResult(success: Boolean) {
            function?.invoke(success)
        }
    }
}
