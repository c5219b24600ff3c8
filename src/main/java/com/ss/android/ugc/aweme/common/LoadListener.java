package com.ss.android.ugc.aweme.common;

/**
 * Told when a model's request has finished.
 */
public interface LoadListener {
    void onSuccess();

    void onFailed(Exception e);
}
