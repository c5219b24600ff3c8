package com.ss.android.ugc.aweme.poi.pagekey

/** The tab a POI detail page shows changed to the one with tabId. */
class PoiPageKeyEvent(val tabId: Long)
