/*
 * Lets an ActionHandler subclass receive a successful ActionResponse through requestAction and any
 * failure through handleError.
 */
package com.bytedance.sdk.account.request;

import com.bytedance.sdk.account.api.response.ActionResponse;
import com.bytedance.sdk.account.request.model.AccountCallback;
import com.bytedance.sdk.account.request.model.BaseError;

public interface ActionCallback extends AccountCallback {

    void requestAction(ActionResponse data);

    void handleError(BaseError bae);

}
