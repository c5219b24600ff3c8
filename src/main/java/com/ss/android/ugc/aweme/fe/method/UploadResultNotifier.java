/*
 * Runnable that holds an upload callback together with a file's id and url. When run, it builds a
 * result with code 1 through the callback's builder, adds the id and url, and sends the result
 * over the callback's bridge as the "H5_uploadFile" event.
 */
package com.ss.android.ugc.aweme.fe.method;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将上传完成的文件 id 与 url 回传给 H5
 */
public final class UploadResultNotifier implements  Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final RnUploadFileMethod.UploadCallback uploadMethod;
    private final String fileId;
    private final String fileUrl;

    UploadResultNotifier(RnUploadFileMethod.UploadCallback uploadCallback, String fileId, String fileUrl) {
        this.uploadMethod = uploadCallback;
        this.fileId = fileId;
        this.fileUrl = fileUrl;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 97686).isSupported) {
            RnUploadFileMethod.UploadCallback uploadCallback = this.uploadMethod;
            String id = this.fileId;
            String url = this.fileUrl;
            // A second proxy check, keyed on the callback itself, can also skip building and
            // sending the event.
            if (!PatchProxy.proxy(new Object[]{id, url}, uploadCallback, RnUploadFileMethod.UploadCallback.patchRedirect, false, 97689).isSupported) {
                JSONObject result = uploadCallback.callback.buildResult(1, "", "");
                try {
                    // Any JSONException here is ignored, and the event is still sent with whatever
                    // fields were added.
                    result.put("file_id", id);
                    result.put("url", url);
                } catch (JSONException unused) {
                }
                uploadCallback.callback.bridge.sendEvent(result, 1, "H5_uploadFile");
            }
        }
    }
}
