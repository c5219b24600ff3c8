package com.bytedance.sdk.account.share;

/** Hears whether a shared-account row was written. */
public interface AccountInsertCallback {
    void onResult(boolean success);
}
