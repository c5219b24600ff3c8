/*
 * Callable that defers a cover load with extra parameters. call forwards the stored video path,
 * cover path and mode to VideoCoverLoader.loadCoverWithParams, or returns a patch's result when a
 * Robust redirect covers this method.
 */
package com.ss.android.ugc.aweme.shortvideo.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class LoadCoverWithParamsTask implements Callable {
    public static ChangeQuickRedirect patchRedirect;
    private final Context context;
    private final String coverPath;
    private final String mode;
    private final String videoPath;

    /**
     * Arguments arrive as video path, cover path, mode, the same order the loader call uses, which
     * differs from the field declaration order.
     */
    LoadCoverWithParamsTask(Context context, String videoPath, String coverPath, String mode) {
        this.context = context;
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        this.mode = mode;
    }

    @Override
    public final Object call() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182472);
        if (result.isSupported) {
            return result.result;
        }
        return VideoCoverLoader.loadCoverWithParams(this.context, this.videoPath, this.coverPath, this.mode);
    }
}
