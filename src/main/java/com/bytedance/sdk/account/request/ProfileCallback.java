/*
 * Lets an AccessTokenHandler subclass receive the profile response through requestProfile and
 * every failure through handleError.
 */
package com.bytedance.sdk.account.request;

import com.bytedance.sdk.account.api.call.AccountApiResponse;
import com.bytedance.sdk.account.model.data.ProfileParams;
import com.bytedance.sdk.account.request.model.AccountCallback;
import com.bytedance.sdk.account.request.model.BaseError;

public interface ProfileCallback extends AccountCallback {

    void requestProfile(AccountApiResponse<ProfileParams> data);

    void handleError(BaseError bae);

}
