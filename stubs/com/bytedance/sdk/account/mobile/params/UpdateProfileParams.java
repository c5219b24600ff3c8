// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The fields of a third-party binding.
package com.bytedance.sdk.account.mobile.params;

public class UpdateProfileParams {
    public final String token;
    public final String from;
    public final String profileKey;
    public final int bindLogicType;

    public UpdateProfileParams(String token, String from, String profileKey, int bindLogicType) {
        this.token = token;
        this.from = from;
        this.profileKey = profileKey;
        this.bindLogicType = bindLogicType;
    }
}
