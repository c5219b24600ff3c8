// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.mobile.params.RegisterParams;
import com.bytedance.sdk.account.mobile.request.callback.RegisterCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;
import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends PassportRequest<UserResponse> {
    public RegisterRequest(Context context, ApiRequest request, RegisterParams params, RegisterCallback callback) {
        super(context, request, callback);
    }

    /** The register form of the given parameters (mobile, code and password encoded). */
    public static Map<String, String> buildParams(RegisterParams params) {
        Map<String, String> map = new HashMap<>();
        map.put("semi_web_token", params.semiWebToken);
        map.put("mobile", StringUtils.encryptWithXor(params.mobile));
        map.put("code", StringUtils.encryptWithXor(params.code));
        map.put("password", StringUtils.encryptWithXor(params.password));
        map.put("mix_mode", "1");
        return map;
    }

    @Override
    protected UserResponse newResponse() {
        return new UserResponse();
    }
}
