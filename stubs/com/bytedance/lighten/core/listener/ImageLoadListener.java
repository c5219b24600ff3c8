// Stand-in for the lighten image library's load listener (com.bytedance.lighten.core.listener), which no registry serves.
// A load listener with readable callbacks for the final image and the failure; the rest do nothing.
package com.bytedance.lighten.core.listener;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.bytedance.lighten.a.c.d;
import com.bytedance.lighten.a.n;
import com.bytedance.lighten.core.ImageInfo2;

public abstract class ImageLoadListener extends d {
    @Override
    public void a(Uri uri, View view, n info, Animatable animatable) {
        onFinalImageSet(uri, view, info == null ? null : new ImageInfo2(info.a, info.b), animatable);
    }

    @Override
    public void a(Uri uri, View view, Throwable throwable) {
        onFailure(uri, view, throwable);
    }

    public void onFinalImageSet(Uri uri, View view, ImageInfo2 info, Animatable animatable) {
    }

    public void onFailure(Uri uri, View view, Throwable throwable) {
    }
}
