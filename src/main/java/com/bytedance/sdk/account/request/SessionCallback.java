/*
 * Lets a SessionHandler subclass receive the update-profile response through requestSession and
 * failures through handleError; it extends ResultListener directly.
 */
package com.bytedance.sdk.account.request;

import com.bytedance.sdk.account.api.call.AccountApiResponse;
import com.bytedance.sdk.account.model.data.UpdateProfileParams;
import com.bytedance.sdk.account.request.model.BaseError;
import com.bytedance.sdk.account.request.model.ResultListener;

public interface SessionCallback extends ResultListener {

    void requestSession(AccountApiResponse<UpdateProfileParams> data);

    void handleError(BaseError bae);

}
