// Stand-in for the lighten image library's load listener (com.bytedance.lighten.a.c, obfuscated), which no registry serves.
// Hears the stages of one image load.
package com.bytedance.lighten.a.c;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.bytedance.lighten.a.n;

public interface k {
    /** The load started. */
    void a(Uri uri);

    /** A lower-quality image arrived first. */
    void a(Uri uri, n info);

    /** The lower-quality image failed; the final one may still come. */
    void a(Uri uri, Throwable throwable);

    /** The view let go of the image. */
    void a(Uri uri, View view);

    /** The final image is shown; animatable is non-null for an animated image. */
    void a(Uri uri, View view, n info, Animatable animatable);

    /** The load failed. */
    void a(Uri uri, View view, Throwable throwable);
}
