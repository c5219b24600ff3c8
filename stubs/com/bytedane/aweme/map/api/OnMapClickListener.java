// Stand-in for the maker's map SDK (com.bytedane.aweme.map.api), which no registry serves: a device map engine is not rebuilt.
// Hears a tap on the map at a position.
package com.bytedane.aweme.map.api;

public interface OnMapClickListener {
    void onMapClicked(double latitude, double longitude);
}
