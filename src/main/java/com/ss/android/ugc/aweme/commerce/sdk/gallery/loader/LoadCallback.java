/*
 * Progress listener for ImageLoader.loadInto: onSubmitted when the request is submitted, then
 * onFinished with 1 on success or 0 on failure.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.loader;

public interface LoadCallback {
    void onFinished(int status);

    void onSubmitted();
}
