package com.ss.android.ugc.aweme.account

import android.os.Bundle
import bolts.Continuation
import bolts.Task
import com.bytedance.sdk.account.api.call.e
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.IAccountUserService
import com.ss.android.ugc.aweme.account.multiaccounts.MultiAccountManager
import com.ss.android.ugc.aweme.account.util.AccountUserLoader

/** The steps after an account switch: the switched-to user is read again and its stored record refreshed. */
object AccountSwitchHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Signs the user of a linked-account switch in, then reads it again from the server. */
    @JvmStatic
    fun handleSwitchSuccess(response: e?, bundle: Bundle): Task<Bundle> {
        ModuleStore.setUserInfo(response?.a)
        return AccountUserLoader.refreshUser(bundle)
            .continueWithTask(UserRefreshContinuation(ModuleStore.getAccountUserService(), bundle))
    }

    /** Puts the refreshed user's name and avatar into its multi-account record; the task is handed on. */
    class UserRefreshContinuation(private val userService: IAccountUserService, private val bundle: Bundle) :
        Continuation<Bundle, Task<Bundle>> {
        override fun then(task: Task<Bundle>): Task<Bundle> {
            if (!task.isFaulted && userService.isLogin) {
                val user = userService.curUser
                MultiAccountManager.updateCurUserInfo(user.nickname, AccountUserLoader.getAvatarUrl(user))
            }
            return task
        }
    }
}
