/*
 * Static factory for upload controllers: create wraps the activity reference, listener and upload
 * context into an UploadControllerImpl, returned as the UploadController interface.
 */
package com.ss.android.ugc.aweme.fe.method.upload;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.fe.method.FeUploadContext;

import java.lang.ref.WeakReference;

public final class UploadBridgeFactory {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Unless the static proxy check supplies a controller, each call builds a new instance, with
     * the activity passed on behind its WeakReference.
     */
    public static UploadController create(WeakReference<Activity> activityRef, FeUploadContext.UploadListener callback, FeUploadContext uploadContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activityRef, callback, uploadContext}, null, patchRedirect, true, 98018);
        if (result.isSupported) {
            return (UploadController) result.result;
        }
        return new UploadControllerImpl(activityRef, callback, uploadContext);
    }
}
