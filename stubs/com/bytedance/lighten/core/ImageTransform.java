// Stand-in for the lighten image library's transform (com.bytedance.lighten.core), which no registry serves.
// A blur of the given radius, applied to the decoded image before it is shown.
package com.bytedance.lighten.core;

public class ImageTransform {
    private final int blurRadius;

    public ImageTransform(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public int getBlurRadius() {
        return blurRadius;
    }
}
