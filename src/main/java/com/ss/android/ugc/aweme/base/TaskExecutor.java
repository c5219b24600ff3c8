package com.ss.android.ugc.aweme.base;

import android.os.Handler;
import android.os.Message;

import com.ss.android.ugc.aweme.threadpool.ExecutorProvider;

import java.util.concurrent.Callable;

/**
 * Runs a blocking call (a request) off the main thread and hands its outcome to a Handler as a
 * message with the given what: obj is the call's result, or the Exception it threw.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void submit(Handler handler, Callable<?> callable, int what) {
        ExecutorProvider.getTaskExecutor().execute(() -> {
            Object result;
            try {
                result = callable.call();
            } catch (Exception e) {
                result = e;
            }
            if (handler != null) {
                Message message = handler.obtainMessage(what);
                message.obj = result;
                handler.sendMessage(message);
            }
        });
    }

    public void commit(Handler handler, Callable<?> callable, int what) {
        submit(handler, callable, what);
    }
}
