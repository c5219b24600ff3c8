/*
 * A single interface whose one method, onFinished, takes no arguments and returns nothing.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

interface AnchorCallback {
    fun onFinished()
}
