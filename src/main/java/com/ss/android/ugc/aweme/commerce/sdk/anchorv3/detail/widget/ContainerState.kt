package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

/** Where a picture tile of the header stands at one end of its change: position, corner radius (dp), size. */
class ContainerState(val x: Float, val y: Float, val radius: Float, val width: Int, val height: Int)
