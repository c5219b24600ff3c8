// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// One row of the cross-app shared account provider.
package com.bytedance.sdk.account.share.model;

public class AccountShareInfo {
    public int accountOnline;
    public String accountType;
    public String secUserId;
    public String userName;
    public String userAvatar;
    public String userSession;
    public String fromInstallId;
    public String accountExtra;
}
