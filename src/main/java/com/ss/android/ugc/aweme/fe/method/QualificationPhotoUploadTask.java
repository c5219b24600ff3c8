/*
 * Callable that uploads a qualification photo for a FeBridgeMethod, handing SensitiveUploader a
 * new UploadCallback built around that host. The call itself yields null, so the outcome reaches
 * the bridge through the callback rather than through the return value.
 */
package com.ss.android.ugc.aweme.fe.method;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.sensitiveserver.SensitiveUploader;

import java.io.File;
import java.util.concurrent.Callable;

public final class QualificationPhotoUploadTask implements Callable<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final FeBridgeMethod host;
    private final File photoFile;

    QualificationPhotoUploadTask(FeBridgeMethod host, File photoFile) {
        this.host = host;
        this.photoFile = photoFile;
    }

    @Override
    public final Object call() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 97498);
        if (result.isSupported) {
            return (Object) result.result;
        }
        FeBridgeMethod feBridgeMethod = this.host;
        File file = this.photoFile;
        // The host's own redirect is checked too; when it handles the file, its result is returned
        // and no upload starts.
        PatchProxyResult uploadResult = PatchProxy.proxy(new Object[]{file}, feBridgeMethod, FeBridgeMethod.patchRedirect, false, 97517);
        if (uploadResult.isSupported) {
            return (Void) uploadResult.result;
        }
        SensitiveUploader.upload(file, "1", "qualification_photo", "1", new UploadCallback(feBridgeMethod));
        return null;
    }
}
