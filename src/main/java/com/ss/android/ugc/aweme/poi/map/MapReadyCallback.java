/*
 * Callback with no arguments, reached through MapLayout when MapReadyDispatcher relays the ready
 * event.
 */
package com.ss.android.ugc.aweme.poi.map;

public interface MapReadyCallback {
    void onMapReady();
}
