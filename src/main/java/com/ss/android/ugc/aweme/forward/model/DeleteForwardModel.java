/*
 * Deletes a forwarded item by id and posts the response to the model's handler through a
 * HandlerContinuation. sendRequest returns true once the task is created.
 */
package com.ss.android.ugc.aweme.forward.model;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.forward.api.ForwardApi;
import com.ss.android.ugc.aweme.net.HandlerContinuation;

public final class DeleteForwardModel extends BaseModel<BaseResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Accepts exactly one parameter; its type is not checked here.
     */
    public final boolean checkParams(Object... params) {
        if (params != null && params.length == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean sendRequest(Object... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 110842);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // This method does not call super.sendRequest, so params[0] must already be a String when
        // it is called.
        String itemId = (String) params[0];
        // API-level patch hook; a supported result supplies the Task in place of deleteForward.
        PatchProxyResult apiResult = PatchProxy.proxy(new Object[]{itemId}, null, ForwardApi.changeQuickRedirect, true, 110837);
        Task task;
        if (apiResult.isSupported) {
            task = (Task) apiResult.result;
        } else {
            task = ForwardApi.api.deleteForward(itemId);
        }
        task.continueWith(new HandlerContinuation(this.mHandler, 0));
        return true;
    }
}
