/*
 * Callback with no arguments, invoked by InfoWindowClickDispatcher on each forwarded click.
 */
package com.ss.android.ugc.aweme.poi.map;

public interface InfoWindowListener {
    void onInfoWindowClick();
}
