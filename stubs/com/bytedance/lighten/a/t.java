// Stand-in for the lighten image library's request builder (com.bytedance.lighten.a, obfuscated), which no registry serves.
// Collects what to load and how, then hands itself to its target (k), which loads it with Fresco.
// The readable names (into, callerId, transform, bitmapConfig, display) are the library's public API.
package com.bytedance.lighten.a;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bytedance.lighten.core.ImageTransform;

import java.util.List;

public class t {
    final List<Uri> uris;
    boolean autoPlayAnimations;
    boolean circle;
    u scaleType = u.CENTER_CROP;
    int width;
    int height;
    String callerId;
    k target;
    com.bytedance.lighten.a.c.k listener;
    int blurRadius;
    Bitmap.Config bitmapConfig;

    t(List<Uri> uris) {
        this.uris = uris;
    }

    public List<Uri> getUris() {
        return uris;
    }

    public boolean isAutoPlayAnimations() {
        return autoPlayAnimations;
    }

    public boolean isCircle() {
        return circle;
    }

    public u getScaleType() {
        return scaleType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getCallerId() {
        return callerId;
    }

    public com.bytedance.lighten.a.c.k getListener() {
        return listener;
    }

    /** Radius of the blur applied to the decoded image; 0 for none. */
    public int getBlurRadius() {
        return blurRadius;
    }

    /** Bitmap format to decode into; null for the pipeline's default. */
    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    /** Plays an animated image (GIF, WebP) as soon as it is shown. */
    public t a(boolean autoPlay) {
        autoPlayAnimations = autoPlay;
        return this;
    }

    /** Crops the image to a circle (avatars). */
    public t c(boolean asCircle) {
        circle = asCircle;
        return this;
    }

    public t a(u scale) {
        scaleType = scale != null ? scale : u.CENTER_CROP;
        return this;
    }

    /** Decodes the image down to about this size in pixels. */
    public t a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Same as a(width, height) from {width, height}; a single value is used for both. */
    public t b(int[] size) {
        if (size != null && size.length > 0) {
            return a(size[0], size.length > 1 ? size[1] : size[0]);
        }
        return this;
    }

    /** Names the caller, for the image pipeline's logs. */
    public t a(String caller) {
        callerId = caller;
        return this;
    }

    public t a(k view) {
        target = view;
        return this;
    }

    public t into(k view) {
        return a(view);
    }

    public t callerId(String caller) {
        return a(caller);
    }

    public t transform(ImageTransform transform) {
        blurRadius = transform != null ? transform.getBlurRadius() : 0;
        return this;
    }

    public t bitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    public void display() {
        b();
    }

    /** Displays the image in the target. */
    public void b() {
        if (target != null) {
            target.display(this);
        }
    }

    /** Displays the image in the target and reports the load's stages to the listener. */
    public void a(com.bytedance.lighten.a.c.k loadListener) {
        listener = loadListener;
        b();
    }
}
