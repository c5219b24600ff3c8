// Stand-in for the lighten image library's image info (com.bytedance.lighten.a, obfuscated), which no registry serves.
// Size of a loaded image: a is the width, b the height, in pixels.
package com.bytedance.lighten.a;

public final class n {
    public final int a;
    public final int b;

    public n(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
