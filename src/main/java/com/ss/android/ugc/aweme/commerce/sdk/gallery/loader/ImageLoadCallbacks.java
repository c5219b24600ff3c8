package com.ss.android.ugc.aweme.commerce.sdk.gallery.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.GalleryTransfer;

/** How the goods gallery loads its images: from disk at once, into an image page, or as a bitmap. */
public interface ImageLoadCallbacks {
    Drawable loadLocalDrawable(String url, GalleryTransfer galleryTransfer);

    void loadInto(String url, ImageView imageView, Drawable errorDrawable, GalleryTransfer galleryTransfer, LoadCallback loadCallback);

    void fetchBitmap(String url, GalleryTransfer galleryTransfer, DrawableCallback drawableCallback);

    /** Whether the image of url is in the cache already. */
    boolean canLoad(String url);
}
