/*
 * Runs an AsyncTaskBody on whatever executor it is submitted to and delivers the result to an
 * AsyncResultCallback on the main thread. run stores the work result in the task, then posts a
 * message whose obj is the task itself to a WeakHandler bound to the main looper. handleMsg reads
 * the result back from that task and calls its callback. Callers fill the static executor field
 * before submitting.
 */
package com.bytedance.sdk.account.share.async;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;

import java.util.concurrent.ExecutorService;

/**
 * 异步工作类，使用线程池+handler来完成异步的工作
 */
public final class AsyncTask2<T> implements WeakHandler.IHandler, Runnable {

    public static ExecutorService executor;

    private AsyncResultCallback<T> callback;
    private WeakHandler handler;
    public AsyncTaskBody<T> worker;
    private T result;

    public AsyncTask2(AsyncTaskBody<T> worker, AsyncResultCallback<T> callback) {
        this.worker = worker;
        this.callback = callback;
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void handleMsg(Message msg) {
        // Messages that carry no task are ignored, and only what 100001, the code run sends, calls
        // the callback.
        if (!(msg.obj instanceof AsyncTask2)) {
            return;
        }

        AsyncTask2 asyncTask = (AsyncTask2) msg.obj;
        switch (msg.what) {
            case 100001:
                if (asyncTask.callback != null) {
                    asyncTask.callback.onResult(asyncTask.result);
                }
                break;
        }

    }

    @Override
    public void run() {
        // The result is written on the worker thread and read in handleMsg only after the message
        // is delivered.
        result = worker != null ? worker.doWork() : null;
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 100001;
            msg.obj = this;
            handler.sendMessage(msg);
        }
    }
}
