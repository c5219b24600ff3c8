package com.ss.android.ugc.aweme.infoSticker.customsticker.helper

/** A point of a cut-out's outline, in pixels of the image (or of the view, once mapped). */
data class Coordinate(var x: Float, var y: Float)
