// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The SDK's view of the current session.
package com.bytedance.sdk.account.api;

public interface AccountSession {
    boolean isLogin();

    String getAccountName();
}
