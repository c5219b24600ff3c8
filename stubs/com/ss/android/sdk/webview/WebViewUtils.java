// Stand-in for the maker's web view SDK (com.ss.android.sdk.webview), which no registry serves.
// Only the helper the bridge methods use: the activity behind a page's context.
package com.ss.android.sdk.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;

public final class WebViewUtils {
    private WebViewUtils() {
    }

    /** The activity the context is or wraps, or null when the context is gone or has none. */
    public static Activity getActivity(WeakReference<Context> contextRef) {
        Context context = contextRef != null ? contextRef.get() : null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
