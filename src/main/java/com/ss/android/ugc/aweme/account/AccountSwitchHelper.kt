package com.ss.android.ugc.aweme.account

import android.os.Bundle
import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.IAccountUserService
import com.ss.android.ugc.aweme.account.multiaccounts.MultiAccountManager
import com.ss.android.ugc.aweme.account.util.AccountUserLoader

/** The steps after an account switch: the switched-to user is read again and its stored record refreshed. */
object AccountSwitchHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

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
