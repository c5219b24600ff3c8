/*
 * Callable that defers a cover load so it can run on an executor. call runs
 * VideoCoverLoader.loadCover with the context and path fixed at construction, unless a Robust
 * patch redirect covers this method, in which case the patched result is returned instead.
 */
package com.ss.android.ugc.aweme.shortvideo.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class LoadCoverTask implements Callable {
    public static ChangeQuickRedirect patchRedirect;
    private final Context context;
    private final String path;

    LoadCoverTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public final Object call() throws Exception {
        // The number identifies this method to the patch proxy; isSupported means a patch replaced
        // the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182471);
        if (result.isSupported) {
            return result.result;
        }
        return VideoCoverLoader.loadCover(this.context, this.path);
    }
}
