// Stand-in for the live SDK's result callback (com.bytedance.android.live.base.model.callback), which no
// registry serves.
package com.bytedance.android.live.base.model.callback;

public interface ResultCallback<T> {
    void onResult(T result);

    void onError(int code, String message);
}
