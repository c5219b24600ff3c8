package com.ss.android.ugc.aweme.emoji.utils;

/** Told whether an emoji image loaded. */
public interface ImageLoadCallback {
    void onLoadSucceeded();

    void onLoadFailed();
}
