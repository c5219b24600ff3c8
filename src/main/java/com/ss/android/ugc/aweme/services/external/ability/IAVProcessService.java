package com.ss.android.ugc.aweme.services.external.ability;

/** What the creation tools offer other modules about media files: a picture made ready for upload. */
public interface IAVProcessService {
    /**
     * Makes the picture at the path ready for upload (its long side at most
     * maxSide, as a JPEG) and hands the new file's path to the callback, on a thread of its own;
     * a file that is no picture is handed back as it is.
     */
    void compressImage(String path, int maxSide, IProcessCallback callback);

    /** Called once with the result (here the path of the processed file). */
    interface IProcessCallback {
        void finish(Object result);
    }
}
