// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears session changes.
package com.bytedance.sdk.account.api;

public interface AccountStateListener {
    void onAccountChanged(AccountEvent event);
}
