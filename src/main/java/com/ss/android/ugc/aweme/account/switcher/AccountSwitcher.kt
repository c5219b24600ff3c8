package com.ss.android.ugc.aweme.account.switcher

import android.os.Bundle
import com.ss.android.ugc.aweme.IAccountSwitcherService
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.SwitchListener
import com.ss.android.ugc.aweme.user.AccountInfo

/**
 * Switches the signed-in account to another one stored on this device through the account SDK
 * (SwitchAccountCallback hears the answer, SwitchCallback ends the switch). With tryNext, a failed
 * switch moves on along uidQueue.
 */
object AccountSwitcher : IAccountSwitcherService {
    const val isDebug = false

    @JvmField
    var uidQueue: List<String>? = null

    @JvmField
    var switchIndex = 0

    val accountApi by lazy(AccountApiProvider)

    val userService by lazy(UserServiceProvider)

    override fun switch(userInfo: AccountInfo, success: (Boolean) -> Unit, error: (Throwable) -> Unit) {
        try {
            val bundle = Bundle()
            uidQueue = null
            switchIndex = 0
            ModuleStore.updateSwitchState(true, null)
            switchAccount(userInfo, bundle, false, SwitchCallback(bundle))
            success(true)
        } catch (e: Exception) {
            finishSwitch()
            error(e)
        }
    }

    fun switchAccount(user: AccountInfo?, bundle: Bundle?, tryNext: Boolean, listener: SwitchListener?) {
        if (user == null) {
            listener?.onFailure(null, null)
            return
        }
        val switchBundle = bundle ?: Bundle()
        accountApi.switchAccount(user.uid, SwitchAccountCallback(switchBundle, user, listener, user.uid, tryNext, switchBundle))
    }

    fun finishSwitch() {
        uidQueue = null
        switchIndex = 0
        ModuleStore.updateSwitchState(false, null)
    }
}
