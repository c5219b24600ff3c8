// Stand-in for the maker's map SDK (com.bytedane.aweme.map.api), which no registry serves: a device map engine is not rebuilt.
// Hears a tap on a marker.
package com.bytedane.aweme.map.api;

public interface OnMarkerClickListener {
    void onMarkerClicked();
}
