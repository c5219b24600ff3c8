// Stand-in for the lighten image library's image target (com.bytedance.lighten.a, obfuscated), which no registry serves.
// A view that a request (t) can be displayed into; SmartImageView is one.
package com.bytedance.lighten.a;

public interface k {
    /** Loads the request's image into this target. */
    void display(t request);
}
