// Stand-in for the maker's map SDK (com.bytedane.aweme.map.api), which no registry serves: a device map engine is not rebuilt.
// Hears the map drawn into a bitmap.
package com.bytedane.aweme.map.api;

public interface OnMapScreenShotListener {
    void onMapScreenShot(android.graphics.Bitmap bitmap);
}
