/*
 * Requests a resource list from the /moji/resource endpoint with the common parameters plus
 * optional caller-supplied ones, and delivers either the response data or an error through the
 * handler as message 24. Unlike the sibling tasks, it rebuilds the request on every attempt and
 * never checks for cancellation.
 */
package com.ss.android.ugc.effectmanager.effect.task;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.NetRequest;
import com.ss.android.ugc.effectmanager.common.exception.EffectApiException;
import com.ss.android.ugc.effectmanager.common.task.BaseTask;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.common.util.UrlUtils;
import com.ss.android.ugc.effectmanager.common.util.param.CommonParamsHelper;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.model.net.ResourceListResponse;
import com.ss.android.ugc.effectmanager.effect.task.result.ResourceListTaskResult;

import java.util.Map;

public final class ResourceListTask extends BaseTask {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Consumed by execute, one decrement per attempt; a second execute starts from whatever is
     * left.
     */
    private int retryCount;
    private EffectContext effectConfig;
    private EffectConfiguration effectManager;
    private Map<String, String> extraParams;

    public ResourceListTask(EffectContext effectConfig, Handler handler, String panel, Map<String, String> extraParams) {
        super(handler, panel);
        this.extraParams = extraParams;
        this.effectManager = effectConfig.effectConfiguration;
        this.effectConfig = effectConfig;
        this.retryCount = effectConfig.effectConfiguration.retryCount;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 204534).isSupported) {
            return;
        }
        // The body runs once per unit of retryCount, so a start value of 0 sends no message at
        // all.
        while (retryCount-- != 0) {
            try {
                // Building inside the try means a failure while building the request is also
                // retried, or reported as an exception result.
                NetRequest request = buildRequest();
                ResourceListResponse response = effectManager.netWorker.execute(request, effectManager.jsonConverter, ResourceListResponse.class);
                // A null or invalid response is retried without any message. On the last attempt it
                // is reported as 10002.
                if (response == null || !response.checkValue()){
                    if (retryCount == 0) sendMessage(24, new ResourceListTaskResult(new EffectTask2(10002)));
                    // After the last attempt this continue goes back to the loop test, which fails
                    // because retryCount is already 0.
                    continue;
                }

                sendMessage(24, new ResourceListTaskResult(response.getData()));
                break;
            } catch (Exception e) {
                // An EffectApiException stops retrying at once; any other exception is reported
                // only on the last attempt.
                if (retryCount == 0 || e instanceof EffectApiException) {
                    sendMessage(24, new ResourceListTaskResult(new EffectTask2(e)));
                    break;
                }
            }
        }
    }

    private NetRequest buildRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 204535);
        if (result.isSupported) return (NetRequest) result.result;

        final Map<String, String> params = CommonParamsHelper.buildCommonParams(effectManager);

        // Extra parameters are merged after the common ones, so an extra key with the same name
        // replaces the common value.
        if (extraParams != null) {
            params.putAll(extraParams);
        }

        String url = effectConfig.getApiHost() + effectManager.apiAdapter + "/moji/resource";
        url = UrlUtils.buildUrl(params, url);
        return new NetRequest("GET", url);
    }
}
