package com.ss.android.ugc.aweme.poi.preview.a;

import android.graphics.drawable.Drawable;

import com.ss.android.ugc.aweme.poi.preview.transfer.TransferConfig;
import com.ss.android.ugc.aweme.poi.preview.view.image.TransferImage;

/** Loads the picture named name into a preview image, showing placeholder until it is there. */
public interface AnimationListener {
    void loadSource(String name, TransferImage imageView, Drawable placeholder, TransferConfig config,
            AnimationCallback callback);

    /** Hears a load: onStart, then onFinish with 1 when the picture shows, 0 when it failed. */
    interface AnimationCallback {
        void onStart();

        void onFinish(int action);
    }
}
