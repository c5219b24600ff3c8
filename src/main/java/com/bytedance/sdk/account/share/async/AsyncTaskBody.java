package com.bytedance.sdk.account.share.async;

/** The work of an AsyncTask2, run on its executor. */
public interface AsyncTaskBody<T> {
    T doWork();
}
