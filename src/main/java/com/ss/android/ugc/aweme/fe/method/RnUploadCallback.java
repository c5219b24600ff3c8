package com.ss.android.ugc.aweme.fe.method;

/** The upload listener RnUploadFileMethod hands the uploader: its UploadCallback. */
public final class RnUploadCallback extends RnUploadFileMethod.UploadCallback {
    RnUploadCallback(RnUploadFileMethod method) {
        super(method);
    }
}
