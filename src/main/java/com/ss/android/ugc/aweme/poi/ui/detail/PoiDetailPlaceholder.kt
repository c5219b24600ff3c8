/*
 * Declares an empty class with no members, state or behavior.
 */
package com.ss.android.ugc.aweme.poi.ui.detail

class PoiDetailPlaceholder
