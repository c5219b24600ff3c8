/*
 * Receiver for a drawable built from a loaded image; the drawable is null when loading gave no
 * usable bitmap.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.loader;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableReady(Drawable drawable);
}
