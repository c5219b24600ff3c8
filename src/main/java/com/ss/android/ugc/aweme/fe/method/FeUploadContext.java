package com.ss.android.ugc.aweme.fe.method;

/** What a page asked to upload: the file, as a path or a file:// URI. */
public class FeUploadContext {
    /** Hears whether the file can be uploaded. */
    public interface UploadListener {
        /** The file is there to upload, at this path. */
        void onFileReady(String path);

        void onFailed(int code, String message);
    }

    public final String filePath;

    public FeUploadContext(String filePath) {
        this.filePath = filePath;
    }
}
