/*
 * Receives the screenshot Bitmap forwarded by ScreenShotDispatcher.
 */
package com.ss.android.ugc.aweme.poi.map;

import android.graphics.Bitmap;

public interface ScreenShotListener {
    void onScreenShot(Bitmap bitmap);
}
