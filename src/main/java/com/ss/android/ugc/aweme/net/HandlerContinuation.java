package com.ss.android.ugc.aweme.net;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CancellationException;

import bolts.Continuation;
import bolts.Task;

/**
 * Hands a finished task to a Handler as one message with the given what: obj is the task's result,
 * or its error (a CancellationException for a cancelled task).
 */
public class HandlerContinuation<T> implements Continuation<T, Void> {
    private final Handler handler;
    private final int what;

    public HandlerContinuation(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public Void then(Task<T> task) {
        if (handler == null) {
            return null;
        }
        Message message = handler.obtainMessage(what);
        if (task.isFaulted()) {
            message.obj = task.getError();
        } else if (task.isCancelled()) {
            message.obj = new CancellationException();
        } else {
            message.obj = task.getResult();
        }
        handler.sendMessage(message);
        return null;
    }
}
