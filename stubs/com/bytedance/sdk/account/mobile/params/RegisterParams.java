// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The fields of a mobile registration.
package com.bytedance.sdk.account.mobile.params;

import java.util.Map;

public class RegisterParams {
    public final String semiWebToken;
    public final String mobile;
    public final String code;
    public final String password;
    public Map extras;

    public RegisterParams(String semiWebToken, String mobile, String code, String password) {
        this.semiWebToken = semiWebToken;
        this.mobile = mobile;
        this.code = code;
        this.password = password;
    }

    public RegisterParams(String semiWebToken, String mobile, String code, String password, Map extras) {
        this(semiWebToken, mobile, code, password);
        this.extras = extras;
    }
}
