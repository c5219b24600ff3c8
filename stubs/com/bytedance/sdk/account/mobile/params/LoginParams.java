// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The fields of a mobile login.
package com.bytedance.sdk.account.mobile.params;

import java.util.Map;

public class LoginParams {
    public final String mobile;
    public final String code;
    public final int actionType;
    public String email;
    public int loginType;
    public String promotionCode;
    public String trackId;
    public Map extras;

    public LoginParams(String mobile, String code, int actionType, int identityType, int loginType) {
        this.mobile = mobile;
        this.code = code;
        this.actionType = actionType;
        this.loginType = loginType;
    }

    public LoginParams(String mobile, String code, int actionType, int identityType, String email, int loginType,
                       int serviceType, String promotionCode, String trackId, Map extras) {
        this(mobile, code, actionType, identityType, loginType);
        this.email = email;
        this.promotionCode = promotionCode;
        this.trackId = trackId;
        this.extras = extras;
    }
}
