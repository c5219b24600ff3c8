package com.ss.android.ugc.effectmanager.common.download;

/** Hears model downloads: done with the file's path, or failed. */
public interface Callback2 {
    void onSuccess(String name, String path);

    void onFailure(String name, Exception e);
}
