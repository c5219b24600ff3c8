/*
 * Serves the live SDK's broadcast-rules and room-hashtag calls by forwarding them to the one
 * LiveHostOuterService instance. It wraps each SDK callback in an adapter that fits the service's
 * listener or lambdas.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.app.Activity;

import com.bytedance.android.live.base.model.callback.ResultCallback;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.live.LiveHostOuterService;

/** The app's business for the live SDK, done through the app's live host service. */
public final class HostBusinessImpl implements IHostBusiness {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void confirmBroadcastRules(Activity activity, DoneCallback callback) {
        // The SDK's DoneCallback is wrapped as the DoneListener that showBroadcastRules notifies.
        LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false)
                .showBroadcastRules(activity, new HostBusinessCallback(this, callback));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateRoomHashTag(String hashTagId, long roomId, ResultCallback<Boolean> callback) {
        // The success and failure lambdas both wrap the same ResultCallback, so either outcome
        // reaches it.
        LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false).updateRoomHashTag(hashTagId, roomId,
                new BooleanResultInvoker(callback), new IntStringResultInvoker(callback));
    }
}
