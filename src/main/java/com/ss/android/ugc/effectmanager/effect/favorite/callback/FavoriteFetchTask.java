/*
 * Runs one favourite-list request for a panel. execute builds the common parameters plus the
 * panel, calls the configured network worker and JSON converter, and checks the answer before
 * anything is published. On success it fills each data group's effect paths under the effect
 * directory, stores the answer, then posts OnSuccessAction. Every failure path goes through fail,
 * which wraps the error in a TaskResult tagged with this task's id. post runs actions inline when
 * no handler was given.
 */
package com.ss.android.ugc.effectmanager.effect.favorite.callback;

import android.os.Handler;
import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.NetRequest;
import com.ss.android.ugc.effectmanager.common.task.BaseTask;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.common.task.TaskResult;
import com.ss.android.ugc.effectmanager.common.util.FileUtils2;
import com.ss.android.ugc.effectmanager.common.util.UrlUtils;
import com.ss.android.ugc.effectmanager.common.util.param.CommonParamsHelper;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.listener.ModelListener;
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse;
import java.util.Map;

/**
 * Fetches the user's favourite effects of a panel from the effect server, off the main thread. The
 * answer, its effects given their package paths, goes to the listener through OnSuccessAction; a
 * failure through ModFavoriteListAction. Both run on the handler's thread.
 */
public class FavoriteFetchTask extends BaseTask {
    private final EffectContext context;
    private final String panel;
    private final Handler handler;
    /**
     * Volatile so that what execute writes on the worker thread is seen by the action that runs on
     * the handler's thread.
     */
    private volatile ModelListener listener;
    private volatile FetchFavoriteListResponse response;

    public FavoriteFetchTask(EffectContext context, String panel, Handler handler, String taskId, ModelListener listener) {
        super(handler, taskId);
        this.context = context;
        this.panel = panel;
        this.handler = handler;
        this.listener = listener;
    }

    public ModelListener getListener() {
        return listener;
    }

    public FetchFavoriteListResponse getResponse() {
        return response;
    }

    @Override
    public void execute() {
        EffectConfiguration config = context.effectConfiguration;
        // Cancellation is checked only here, before the request. A cancel that arrives later stops
        // neither the request nor its report.
        if (isCanceled) {
            fail(new EffectTask2(10001));
            return;
        }
        try {
            Map<String, String> params = CommonParamsHelper.buildCommonParams(config);
            params.put("panel", panel);
            // For example, host h and adapter /v3 give h/v3/favorite/list before buildUrl joins
            // the parameters.
            String url = UrlUtils.buildUrl(params, context.getApiHost() + config.apiAdapter + "/favorite/list");
            FetchFavoriteListResponse answer = config.netWorker.execute(new NetRequest("GET", url), config.jsonConverter,
                    FetchFavoriteListResponse.class);
            // A missing answer, a nonzero status or null data all fail with code 10002, carrying
            // the server's message when it has one.
            if (answer == null || answer.getStatus_code() != 0 || answer.getData() == null) {
                EffectTask2 error = new EffectTask2(10002);
                if (answer != null && answer.getMessage() != null) {
                    error.setMsg(answer.getMessage());
                }
                fail(error);
                return;
            }
            // Paths are filled in place before the answer is stored and posted, so the answer is
            // published with its paths set.
            String dir = config.getEffectDir().getAbsolutePath();
            for (FetchFavoriteListResponse.Data data : answer.getData()) {
                FileUtils2.fillEffectPath(dir, panel, data.getEffects());
            }
            response = answer;
            post(new OnSuccessAction(this));
        } catch (Exception e) {
            fail(new EffectTask2(e));
        }
    }

    private void fail(EffectTask2 error) {
        TaskResult result = new TaskResult(error);
        result.setTaskId(getTaskId());
        post(new ModFavoriteListAction(this, result));
    }

    private void post(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        if (handler == null) {
            action.invoke();
        } else {
            handler.post(action::invoke);
        }
    }
}
