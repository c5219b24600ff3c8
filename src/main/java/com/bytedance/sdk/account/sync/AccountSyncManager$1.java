/*
 * One-shot task that moves the first sync setup onto the manager's scheduler. If logged in, it
 * first removes every account of the app's type. That step runs only once, remembered by a flag
 * persisted in the settings preferences, and is followed by a one-second pause. It then resets to
 * the logged-in account. If logged out, it creates the placeholder account instead.
 */
package com.bytedance.sdk.account.sync;

import android.content.SharedPreferences;

import com.ss.android.ugc.aweme.keva.KevaPrefs;

public final class AccountSyncManager$1 implements Runnable {
    final AccountSyncManager manager;

    public AccountSyncManager$1(AccountSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.scheduler.post(new Runnable() {
            @Override
            public final void run() {
                if (AccountSyncManager$1.this.manager.accountApi.isLogin()) {
                    SharedPreferences prefs = KevaPrefs.getSharedPreferences(AccountSyncManager$1.this.manager.context, "account_sdk_settings_sp", 0);
                    if (!prefs.getBoolean("account_sync_remove_account", false)) {
                        AccountSyncManager$1.this.manager.removeAllAccounts();
                        // apply persists the flag asynchronously; once stored, later runs skip the
                        // removal and go straight to startSync.
                        prefs.edit().putBoolean("account_sync_remove_account", true).apply();
                        try {
                            // Pauses the scheduler's thread for one second between removing and
                            // re-adding accounts; an interruption is ignored.
                            Thread.sleep(1000);
                        } catch (Exception e) {
                        }
                    }
                    AccountSyncManager$1.this.manager.startSync();
                    return;
                }
                AccountSyncManager$1.this.manager.scheduleSync();
            }
        });
    }
}
