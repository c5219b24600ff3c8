// Stand-in for the maker's map SDK (com.bytedane.aweme.map.api), which no registry serves: a device map engine is not rebuilt.
// Hears a planned route and its result code.
package com.bytedane.aweme.map.api;

public interface OnRoutePlannedListener {
    void onRoutePlanned(com.bytedane.aweme.map.api.data.RoutePlan routePlan, int result);
}
