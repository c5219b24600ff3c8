/*
 * Marker type with no members, used only as an opaque value here.
 */
package com.ss.android.ugc.aweme.poi.map;

public interface MarkerItem {
}
