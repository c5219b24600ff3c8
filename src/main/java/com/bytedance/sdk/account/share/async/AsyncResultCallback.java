package com.bytedance.sdk.account.share.async;

/** Hears an AsyncTask2's result on the main thread. */
public interface AsyncResultCallback<T> {
    void onResult(T result);
}
