// Stand-in for the IM SDK's request listener (com.bytedance.im.core.client.callback), which no registry serves.
package com.bytedance.im.core.client.callback;

import com.bytedance.im.core.model.ImError;

public interface IRequestListener<T> {
    void onSuccess(T result);

    void onFailure(ImError error);
}
