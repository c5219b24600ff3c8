/*
 * Singleton that keeps one system account of the package's type in step with login state and
 * registers it for periodic sync. The context, scheduler and accountApi fields are set from
 * outside and must be non-null before the methods that read them run. scheduler supplies both the
 * thread for posted work and the sync interval. When the login state flips, onAccountChanged
 * removes all accounts. It then re-adds one named from the session (startSync, then resetAccount)
 * or, when logged out, one named after the app label (scheduleSync, then createAccount).
 */
package com.bytedance.sdk.account.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.api.AccountEvent;
import com.bytedance.sdk.account.api.AccountSession;
import com.bytedance.sdk.account.api.AccountStateListener;
import com.bytedance.sdk.account.impl.AccountSdk;

public final class AccountSyncManager implements AccountStateListener {

    private static final AccountSyncManager instance = new AccountSyncManager();

    public static AccountSyncManager getInstance() {
        return instance;
    }

    private AccountSyncManager() {
    }

    /**
     * For example, package "com.example.app" gives the authority
     * "com.example.app.AccountSyncProvider".
     */
    private static String getAuthority(Context context) {
        return TextUtils.concat(context.getPackageName(), ".AccountSyncProvider").toString();
    }

    /**
     * For a positive interval such as 3600, the account becomes syncable with automatic sync on
     * and a periodic sync every 3600 seconds with empty extras. Zero or a negative value only
     * marks it not syncable. Errors are swallowed in both branches.
     */
    private void setupPeriodicSync(Account account, Context context, long intervalInSeconds) {
        if (intervalInSeconds > 0) {
            try {
                ContentResolver.setIsSyncable(account, getAuthority(context), 1);
                ContentResolver.setSyncAutomatically(account, getAuthority(context), true);
                ContentResolver.addPeriodicSync(account, getAuthority(context), new Bundle(), intervalInSeconds);
            } catch (Throwable ignored) {
            }
        } else {
            try {
                ContentResolver.setIsSyncable(account, getAuthority(context), 0);
            } catch (Throwable ignored) {

            }
        }
    }

    public Context context;
    public SyncScheduler scheduler;
    /**
     * When true, startSync does nothing; this class never assigns it.
     */
    public boolean syncPending;
    /**
     * The last login state seen by onAccountChanged; it starts false.
     */
    public boolean syncEnabled;
    public AccountSession accountApi;

    /**
     * Package-private entry used by AccountAuthActivity; the interval comes from scheduler, so
     * scheduler must already be set.
     */
    void syncAccount(Account account) {
        setupPeriodicSync(account, context, scheduler.getSyncInterval());
    }

    public void createAccount(Context context, long syncInterval) {
        if (context == null) {
            return;
        }
        try {
            String packageName = context.getPackageName();
            String accountPkg = packageName;
            String appName;
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int appLabelRes = applicationInfo.labelRes;
            // labelRes 0 means the label is not a resource, so nonLocalizedLabel is used; a null
            // label throws here and is swallowed by the catch below.
            CharSequence appLabel = appLabelRes == 0 ? applicationInfo.nonLocalizedLabel : context.getString(appLabelRes);
            appName = appLabel.toString();
            if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(accountPkg)) {
                return;
            }
            // Only a logged-out user gets this account, named with the app label and typed with
            // the package name.
            if (!AccountSdk.getSession(context).isLogin()) {
                Account account = new Account(appName, accountPkg);
                AccountManager accountManager = AccountManager.get(context);
                accountManager.addAccountExplicitly(account, null, null);
                setupPeriodicSync(account, context, syncInterval);
            }
        } catch (Throwable e) {
            //ignored
        }
    }

    @Override
    public void onAccountChanged(AccountEvent event) {
        if (accountApi != null) {
            // Acts only when the state changes. For example, a login after false sets syncEnabled
            // true and posts removal followed by startSync. A repeated event with the same state
            // does nothing.
            if (syncEnabled != accountApi.isLogin()) {
                syncEnabled = accountApi.isLogin();
                if (scheduler != null) {
                    scheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first on the scheduler's thread leaves at most the one
                            // account that the next call adds.
                            removeAllAccounts();
                            if (accountApi.isLogin()) {
                                startSync();
                            } else {
                                scheduleSync();
                            }
                        }
                    });
                }
            }
        }
    }

    public void resetAccount(String accountName) {
        try {
            if (accountApi != null && accountApi.isLogin()) {
                // An empty name leaves the existing accounts untouched.
                if (TextUtils.isEmpty(accountName)) {
                    return;
                }
                AccountManager accountManager = AccountManager.get(context);
                final Account[] accounts = accountManager.getAccountsByType(context.getPackageName());
                if (accounts != null) {
                    // Keeps an account whose name matches and removes every other one;
                    // removeAccount runs asynchronously with no callback.
                    for (Account account : accounts) {
                        if (!accountName.equals(account.name)) {
                            accountManager.removeAccount(account, null, null);
                        }
                    }
                }

                Account account = new Account(accountName, context.getPackageName());
                // addAccountExplicitly returns false when the account already exists, so sync is
                // set up only for a newly added account.
                boolean result = AccountManager.get(context).addAccountExplicitly(account, null, null);
                if (result) {
                    syncAccount(account);
                }
            }
        } catch (Throwable e) {
            //ignored
        }
    }

    /**
     * Reads accountApi, which must be set by now.
     */
    public void startSync() {
        if (syncPending) {
            return;
        }
        resetAccount(accountApi.getAccountName());
    }

    public void scheduleSync() {
        createAccount(context, scheduler.getSyncInterval());
    }

    public void removeAllAccounts() {
        try {
            AccountManager accountManager = AccountManager.get(context);
            final Account[] accounts = accountManager.getAccountsByType(context.getPackageName());
            if (accounts != null) {
                for (Account account : accounts) {
                    accountManager.removeAccount(account, null, null);
                }
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Supplied from outside: post picks the thread that account work runs on, and getSyncInterval
     * is passed to addPeriodicSync as seconds.
     */
    public interface SyncScheduler {

        void post(Runnable runnable);

        long getSyncInterval();
    }
}
