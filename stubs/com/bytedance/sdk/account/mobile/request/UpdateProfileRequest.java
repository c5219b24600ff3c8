// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.mobile.request.callback.UpdateProfileCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class UpdateProfileRequest extends PassportRequest<UserResponse> {
    public UpdateProfileRequest(Context context, ApiRequest request, UpdateProfileCallback callback) {
        super(context, request, callback);
    }

    public static UpdateProfileRequest create(Context context, String avatar, String nickname, Integer gender, String description, UpdateProfileCallback callback) {
        ApiRequest request = builder("/passport/user/update_profile/")
                .param("avatar", avatar)
                .param("name", nickname)
                .param("gender", gender == null ? null : String.valueOf(gender))
                .param("description", description)
                .post();
        return new UpdateProfileRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected UserResponse newResponse() {
        return new UserResponse();
    }
}
