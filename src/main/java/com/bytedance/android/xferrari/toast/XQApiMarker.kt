/*
 * Declares XQApiMarker, an interface with no members, in the toast package.
 */
package com.bytedance.android.xferrari.toast

interface XQApiMarker
