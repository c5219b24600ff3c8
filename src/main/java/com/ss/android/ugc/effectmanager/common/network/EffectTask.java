package com.ss.android.ugc.effectmanager.common.network;

import android.os.Handler;
import com.ss.android.ugc.effectmanager.common.NetRequest;
import com.ss.android.ugc.effectmanager.common.task.BaseTask;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.common.task.IEffectPlatformBaseListener;
import com.ss.android.ugc.effectmanager.common.util.IoUtils;
import java.io.InputStream;

/**
 * A request of the effect manager that answers one JSON model: run off the main thread, it sends the
 * request the subclass builds through the network client, reads the answer as the response class and
 * hands it to handleResponse; a failed request, an unreadable answer or a cancel go to
 * handleException. The subclass posts to its listener through runOnHandler.
 */
public abstract class EffectTask<T> extends BaseTask {
    private final NetworkClient networkClient;
    private final EffectDownloadCallback jsonConverter;
    private final Handler handler;
    private IEffectPlatformBaseListener<T> listener;

    protected EffectTask(NetworkClient networkClient, EffectDownloadCallback jsonConverter, Handler handler, String taskId) {
        super(handler, taskId);
        this.networkClient = networkClient;
        this.jsonConverter = jsonConverter;
        this.handler = handler;
    }

    public IEffectPlatformBaseListener<T> getListener() {
        return listener;
    }

    public void setListener(IEffectPlatformBaseListener<T> listener) {
        this.listener = listener;
    }

    protected abstract NetRequest buildRequest();

    protected abstract void handleResponse(T response);

    protected abstract void handleException(ExceptionResult exceptionResult);

    /** The longest wait for the answer, in milliseconds; 0 for the client's own. */
    protected abstract int getTimeout();

    /** The kind of request, as the platform's statistics count it. */
    protected abstract int getTaskType();

    protected abstract Class<T> getResponseClass();

    @Override
    public void execute() {
        if (isCanceled) {
            handleException(new ExceptionResult(10001));
            return;
        }
        T response;
        try {
            NetRequest request = buildRequest();
            if (networkClient == null) {
                throw new IllegalStateException("no network client for " + request.getUrl());
            }
            InputStream input = networkClient.execute(request);
            try {
                response = jsonConverter.fromJson(input, getResponseClass());
            } finally {
                IoUtils.closeQuietly(input);
            }
        } catch (Exception e) {
            handleException(new ExceptionResult(10002, e));
            return;
        }
        if (response == null) {
            handleException(new ExceptionResult(10002));
        } else if (isCanceled) {
            handleException(new ExceptionResult(10001));
        } else {
            handleResponse(response);
        }
    }

    /** Runs the block on the task's handler (the caller's thread when there is none). */
    protected void runOnHandler(Runnable block) {
        if (handler == null) {
            block.run();
        } else {
            handler.post(block);
        }
    }
}
