// Stand-in for the lighten image library's display listener (com.bytedance.lighten.core.listener), which no registry serves.
// A load listener with readable callbacks for the shown image and the failure; the rest do nothing.
package com.bytedance.lighten.core.listener;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.bytedance.lighten.a.c.d;
import com.bytedance.lighten.a.n;
import com.bytedance.lighten.core.ImageInfo2;

public abstract class ImageDisplayListener extends d {
    @Override
    public void a(Uri uri, View view, n info, Animatable animatable) {
        onCompleted(uri, view, info == null ? null : new ImageInfo2(info.a, info.b), animatable);
    }

    @Override
    public void a(Uri uri, View view, Throwable throwable) {
        onFailed(uri, view, throwable);
    }

    public void onCompleted(Uri uri, View view, ImageInfo2 info, Animatable animatable) {
    }

    public void onFailed(Uri uri, View view, Throwable throwable) {
    }
}
