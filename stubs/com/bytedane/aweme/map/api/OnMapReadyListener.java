// Stand-in for the maker's map SDK (com.bytedane.aweme.map.api), which no registry serves: a device map engine is not rebuilt.
// Hears the map is ready to draw.
package com.bytedane.aweme.map.api;

public interface OnMapReadyListener {
    void onMapReady();
}
