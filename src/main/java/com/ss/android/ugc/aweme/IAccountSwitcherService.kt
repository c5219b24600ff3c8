package com.ss.android.ugc.aweme

import com.ss.android.ugc.aweme.user.AccountInfo

/**
 * Switches the signed-in account to another one stored on this device. success hears whether the
 * switch could start; error hears what stopped it.
 */
interface IAccountSwitcherService {
    fun switch(userInfo: AccountInfo, success: (Boolean) -> Unit, error: (Throwable) -> Unit)
}
