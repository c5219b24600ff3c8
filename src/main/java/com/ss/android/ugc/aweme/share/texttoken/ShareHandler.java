package com.ss.android.ugc.aweme.share.texttoken;

/** One way of sharing: started, asked whether it can share yet and what text, then released. */
public interface ShareHandler {
    void start();

    boolean canShare();

    String getShareText();

    void release();
}
