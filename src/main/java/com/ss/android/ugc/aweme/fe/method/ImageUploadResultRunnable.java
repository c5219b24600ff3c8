/*
 * Posts an image upload result back through the upload callback's host: run builds a result JSON,
 * adds the file id and URL, and sends it under the "image" key.
 */
package com.ss.android.ugc.aweme.fe.method;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageUploadResultRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final UploadCallback callback;
    private final String fileId;
    private final String url;

    ImageUploadResultRunnable(UploadCallback callback, String fileId, String url) {
        this.callback = callback;
        this.fileId = fileId;
        this.url = url;
    }

    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 97501).isSupported) {
            UploadCallback uploadCallback = this.callback;
            String fileId = this.fileId;
            String url = this.url;
            // A second proxy check, keyed on the callback's own redirect, can take over the whole
            // result step; only when it declines is the JSON built and sent here.
            if (!PatchProxy.proxy(new Object[]{fileId, url}, uploadCallback, UploadCallback.patchRedirect, false, 97504).isSupported) {
                JSONObject data = uploadCallback.host.buildResultJson(1, "", "");
                try {
                    // If either put throws, the exception is dropped and the result is still sent
                    // below.
                    data.put("file_id", fileId);
                    data.put("url", url);
                } catch (JSONException e) {
                }
                uploadCallback.host.sendResult("image", data);
            }
        }
    }
}
