/*
 * Passes a map screenshot Bitmap from the map API's callback to a ScreenShotListener, unless a
 * redirect claims the call first.
 */
package com.ss.android.ugc.aweme.poi.map;

import android.graphics.Bitmap;

import com.bytedane.aweme.map.api.OnMapScreenShotListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScreenShotDispatcher implements OnMapScreenShotListener {
    public static ChangeQuickRedirect redirect;
    private final ScreenShotListener screenShotListener;

    ScreenShotDispatcher(ScreenShotListener listener) {
        this.screenShotListener = listener;
    }

    @Override
    public final void onMapScreenShot(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, redirect, false, 150109).isSupported) {
            return;
        }
        ScreenShotListener listener = this.screenShotListener;
        // The bitmap is handed on as received, null included; only a missing listener or a claimed
        // MapLayout redirect stops delivery.
        if (!PatchProxy.proxy(new Object[]{listener, bitmap}, null, MapLayout.redirect, true, 150123).isSupported && listener != null) {
            listener.onScreenShot(bitmap);
        }
    }
}
