/*
 * Fetches the detail of a forwarded item by a single non-empty id string. It sends
 * ForwardApi.getForwardDetail and routes the task to mHandler. When the result comes back,
 * handleData runs the base handling and then, for item type 13, stores the item through
 * IAwemeService. It also records on the inner item which forward it was reposted from, and saves
 * that inner item as well.
 */
package com.ss.android.ugc.aweme.forward.model;

import android.text.TextUtils;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.awemeservice.AwemeService;
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.forward.api.ForwardApi;
import com.ss.android.ugc.aweme.net.HandlerContinuation;

public final class ForwardDetailModel extends BaseModel<ForwardDetail> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Valid only for exactly one argument that is a non-empty String; null, "", a non-String or
     * extra arguments all return false.
     */
    public final boolean checkParams(Object... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 110850);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (params == null || params.length != 1 || !(params[0] instanceof String) || TextUtils.isEmpty((String) params[0])) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void handleData(Object data) {
        ForwardDetail forwardDetail = (ForwardDetail) data;
        // Patch hook inverted: the body runs only when no patch takes over.
        if (!PatchProxy.proxy(new Object[]{forwardDetail}, this, changeQuickRedirect, false, 110851).isSupported) {
            // Base handling runs first, before the item is replaced with the service's copy.
            super.handleData(forwardDetail);
            if (forwardDetail != null && forwardDetail.getAweme() != null) {
                Aweme aweme = forwardDetail.getAweme();
                // Type 13 is a forwarded item: cache it and link the original item back to it.
                if (aweme.getAwemeType() == 13) {
                    // The detail now holds the instance returned by updateAweme, which may differ
                    // from the parsed one.
                    forwardDetail.setAweme(((IAwemeService) AwemeService.getService(false)).updateAweme(aweme));
                    // The inner item is read from the parsed instance, not from the one the
                    // service returned.
                    Aweme forwardItem = aweme.getForwardItem();
                    if (forwardItem != null) {
                        // Links the inner item back to the forward: its group id is the forward's
                        // aid and its user id is the forward's author uid.
                        forwardItem.setRepostFromGroupId(aweme.getAid());
                        forwardItem.setRepostFromUserId(aweme.getAuthorUid());
                        ((IAwemeService) AwemeService.getService(false)).updateAweme(forwardItem);
                    }
                }
            }
        }
    }

    @Override
    public final boolean sendRequest(Object... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 110849);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (!super.sendRequest(params)) {
            return false;
        } else {
            // Safe to cast here only because the base call passed; it returns false earlier
            // otherwise.
            String itemId = (String) params[0];
            PatchProxyResult apiResult = PatchProxy.proxy(new Object[]{itemId}, null, ForwardApi.changeQuickRedirect, true, 110838);
            Task task;
            if (apiResult.isSupported) {
                task = (Task) apiResult.result;
            } else {
                task = ForwardApi.api.getForwardDetail(itemId);
            }
            task.continueWith(new HandlerContinuation(this.mHandler, 0));
            return true;
        }
    }
}
