package com.ss.android.ugc.aweme.base;

/** Hears the result of a check or a request. */
public interface ResultCallback<T> {
    void run(T result);
}
