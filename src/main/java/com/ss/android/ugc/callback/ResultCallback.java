package com.ss.android.ugc.callback;

import android.util.Log;

/** The answer of a request: onSuccess hands the result on to onResult; a failure comes to onError. */
public abstract class ResultCallback<T> {
    public void onSuccess(T result) {
        onResult(result);
    }

    public void onResult(T result) {
    }

    public void onError(Throwable e) {
        Log.w("ResultCallback", "request failed", e);
    }
}
