// Stand-in for the lighten image library's load listener base (com.bytedance.lighten.core.listener), which no registry serves.
// Hears the end of one image load: the final image shown (with its size) or the failure; the other stages are ignored.
package com.bytedance.lighten.core.listener;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.bytedance.lighten.a.c.k;
import com.bytedance.lighten.a.n;
import com.bytedance.lighten.core.ImageInfo2;

public abstract class ImageLoadListener implements k {
    public void onFinalImageSet(Uri uri, View view, ImageInfo2 imageInfo, Animatable animatable) {
    }

    public void onFailure(Uri uri, View view, Throwable throwable) {
    }

    @Override
    public void a(Uri uri) {
    }

    @Override
    public void a(Uri uri, n info) {
    }

    @Override
    public void a(Uri uri, Throwable throwable) {
    }

    @Override
    public void a(Uri uri, View view) {
    }

    @Override
    public void a(Uri uri, View view, n info, Animatable animatable) {
        onFinalImageSet(uri, view, info == null ? null : new ImageInfo2(info.a, info.b), animatable);
    }

    @Override
    public void a(Uri uri, View view, Throwable throwable) {
        onFailure(uri, view, throwable);
    }
}
