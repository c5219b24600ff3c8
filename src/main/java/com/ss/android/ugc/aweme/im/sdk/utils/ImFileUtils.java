package com.ss.android.ugc.aweme.im.sdk.utils;

import android.media.MediaScannerConnection;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

/** The IM module's file helpers. */
public final class ImFileUtils {
    private ImFileUtils() {
    }

    /** Has the media scanner add the saved file, so the gallery shows it. */
    public static void scanFile(String path) {
        MediaScannerConnection.scanFile(AppContextManager.getApplicationContext(), new String[]{path}, null, null);
    }
}
