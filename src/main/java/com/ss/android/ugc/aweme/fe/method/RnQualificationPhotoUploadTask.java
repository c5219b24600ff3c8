/*
 * Callable that sends a qualification photo through SensitiveUploader on behalf of an
 * RnUploadFileMethod, using an RnUploadCallback built around that method to receive the outcome.
 * It returns null once the upload call is made, so any result must be read from the callback
 * rather than from call.
 */
package com.ss.android.ugc.aweme.fe.method;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.sensitiveserver.SensitiveUploader;

import java.io.File;
import java.util.concurrent.Callable;

public final class RnQualificationPhotoUploadTask implements Callable<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final RnUploadFileMethod method;
    private final File photoFile;

    RnQualificationPhotoUploadTask(RnUploadFileMethod method, File photoFile) {
        this.method = method;
        this.photoFile = photoFile;
    }

    @Override
    public final Object call() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 97679);
        if (result.isSupported) {
            return (Object) result.result;
        }
        RnUploadFileMethod rnUploadFileMethod = this.method;
        File file = this.photoFile;
        // A redirect on the method's side can intercept the upload for this file; its value is
        // returned instead and SensitiveUploader is not called.
        PatchProxyResult uploadResult = PatchProxy.proxy(new Object[]{file}, rnUploadFileMethod, RnUploadFileMethod.patchRedirect, false, 97699);
        if (uploadResult.isSupported) {
            return (Void) uploadResult.result;
        }
        SensitiveUploader.upload(file, "1", "qualification_photo", "1", new RnUploadCallback(rnUploadFileMethod));
        return null;
    }
}
