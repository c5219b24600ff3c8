/*
 * Callback interface with a single argument-free onAction method and no data.
 */
package com.ss.android.ugc.aweme.poi.map;

public interface MapActionListener {
    void onAction();
}
