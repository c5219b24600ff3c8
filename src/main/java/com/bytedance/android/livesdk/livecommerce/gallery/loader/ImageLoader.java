package com.bytedance.android.livesdk.livecommerce.gallery.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bytedance.android.livesdk.livecommerce.gallery.transfer.ImageLoadOptions;

/** Loads the live shop gallery's images: from the cache at once, or into an image page. */
public interface ImageLoader {
    /** The cached image of url as a drawable, or null when it is not on disk. */
    Drawable loadDrawable(String url, ImageLoadOptions options);

    boolean isCached(String url);

    /** Loads url into imageView, showing placeholder meanwhile; callback hears the start and end. */
    void loadImage(String url, ImageView imageView, Drawable placeholder, ImageLoadOptions options, LoadCallback callback);
}
