/*
 * Start and finish notices for an image load; FrescoImageLoader reports 0 on failure and 1 on
 * success.
 */
package com.bytedance.android.livesdk.livecommerce.gallery.loader;

public interface LoadCallback {
    void onFinished(int status);

    void onStart();
}
