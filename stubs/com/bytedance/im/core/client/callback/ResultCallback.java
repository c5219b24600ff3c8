// Stand-in for the IM SDK's result callback with a value (com.bytedance.im.core.client.callback), which no registry serves.
package com.bytedance.im.core.client.callback;

import com.bytedance.im.core.model.ImError;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ImError error);
}
