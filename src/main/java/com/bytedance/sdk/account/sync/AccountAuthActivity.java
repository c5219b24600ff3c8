/*
 * Base authenticator screen that adds the app's system account. onCreate reads the account type
 * from the intent and the login session. When logged in, it adds an account named either by the
 * subclass or by the session, registers it for sync through AccountSyncManager and finishes.
 * Otherwise it hands off to onNotLoggedIn. A later result with request code 111 repeats the
 * add-and-sync and also returns the name and type as the authenticator result. Any activity result
 * ends with finish.
 */
package com.bytedance.sdk.account.sync;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.api.AccountSession;
import com.bytedance.sdk.account.impl.AccountSdk;

public abstract class AccountAuthActivity extends AccountAuthenticatorActivity {

    private boolean useCustomName;
    private String accountType;
    private AccountSession accountApi;

    public abstract void onNotLoggedIn();

    /**
     * Subclasses override this pair to supply their own account name; the flag is read once in
     * onCreate.
     */
    protected boolean shouldUseCustomName() {
        return false;
    }

    protected String getCustomAccountName() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes skip the account work but still reach finish below.
        if (requestCode == 111) {
            try {
                if (accountApi.isLogin()) {
                    String accountName;
                    if (useCustomName) {
                        accountName = getCustomAccountName();
                    } else {
                        accountName = accountApi.getAccountName();
                    }
                    // An empty name adds no account and sets no authenticator result before
                    // finish.
                    if (!TextUtils.isEmpty(accountName)) {
                        Account account = new Account(accountName, accountType);
                        AccountManager.get(this).addAccountExplicitly(account, null, null);
                        AccountSyncManager.getInstance().syncAccount(account);
                        Bundle accountBundle = new Bundle();
                        accountBundle.putString(AccountManager.KEY_ACCOUNT_NAME, accountName);
                        accountBundle.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
                        // Setting the result before finish lets AccountAuthenticatorActivity hand
                        // the name and type back to whoever asked to add the account.
                        setAccountAuthenticatorResult(accountBundle);
                    }
                }
            } catch (Throwable ignored) {
                //ignored
            }
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomName = shouldUseCustomName();
        accountType = getIntent().getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        // Kept in a field because onActivityResult checks the same session again.
        accountApi = AccountSdk.getSession(this);
        if (accountApi.isLogin()) {
            try {
                String accountName;
                if (useCustomName) {
                    accountName = getCustomAccountName();
                } else {
                    accountName = accountApi.getAccountName();
                }
                if (!TextUtils.isEmpty(accountName)) {
                    Account account = new Account(accountName, accountType);
                    AccountManager.get(this).addAccountExplicitly(account, null, null);
                    AccountSyncManager.getInstance().syncAccount(account);
                }
            } catch (Throwable e) {
                //ignored
            }

            // Unlike onActivityResult, this path sets no authenticator result.
            finish();
        } else {
            onNotLoggedIn();
        }
    }
}
