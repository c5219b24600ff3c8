package com.ss.android.ugc.aweme.base.util.callback;

/** Hears the detail a request loaded (null when there was none). */
public interface BitmapLoadCallback {
    void onDetail(Object detail);
}
