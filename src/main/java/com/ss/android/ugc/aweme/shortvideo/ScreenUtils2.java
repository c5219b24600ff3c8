package com.ss.android.ugc.aweme.shortvideo;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size helpers of the creation tools. */
public final class ScreenUtils2 {

    private ScreenUtils2() {
    }

    /** Width of the screen in pixels, 0 without a context. */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
