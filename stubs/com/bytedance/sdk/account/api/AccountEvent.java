// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A change of the session (login or logout).
package com.bytedance.sdk.account.api;

public class AccountEvent {
    public final boolean login;

    public AccountEvent(boolean login) {
        this.login = login;
    }
}
