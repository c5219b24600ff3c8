// Stand-in for the lighten image library's image info (com.bytedance.lighten.core), which no registry serves.
// Size of a loaded image, in pixels, as the library's listeners report it.
package com.bytedance.lighten.core;

public class ImageInfo2 {
    private final int width;
    private final int height;

    public ImageInfo2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
