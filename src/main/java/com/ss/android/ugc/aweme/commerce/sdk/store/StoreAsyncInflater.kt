/*
 * Inflates a layout synchronously on the calling thread. With attachToRoot true and a parent, the
 * view is added to parent and parent is returned.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates the shop's cells. */
object StoreAsyncInflater {
    @JvmStatic
    fun getView(context: Context, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot)
}
