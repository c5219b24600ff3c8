/*
 * Callback interface with one method for login and one for logout, each receiving an
 * AccountResult.
 */
package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.account.result.AccountResult;

public interface AccountListener {
    void onLogin(AccountResult accountResult);

    void onLogout(AccountResult accountResult);
}
