package com.ss.android.ugc.aweme.fe.method.upload;

/** Takes one upload a page asked for through its first step: the file is checked and handed on. */
public interface UploadController {
    void start();
}
