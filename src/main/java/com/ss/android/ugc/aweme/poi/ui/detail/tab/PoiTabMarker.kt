/*
 * An empty marker class with no members, state or behaviour.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

class PoiTabMarker
