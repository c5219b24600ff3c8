// Stand-in for the lighten image library's scale types (com.bytedance.lighten.a, obfuscated), which no registry serves.
// How a loaded image is fitted into its view.
package com.bytedance.lighten.a;

public enum u {
    /** Scales the image to cover the view, cropping what overflows (the default). */
    CENTER_CROP,
    /** Scales the image to fit inside the view, centred. */
    FIT_CENTER
}
