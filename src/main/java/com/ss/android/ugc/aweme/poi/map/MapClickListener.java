/*
 * Receives a clicked map position as latitude then longitude, in that order.
 */
package com.ss.android.ugc.aweme.poi.map;

public interface MapClickListener {
    void onMapClick(double latitude, double longitude);
}
