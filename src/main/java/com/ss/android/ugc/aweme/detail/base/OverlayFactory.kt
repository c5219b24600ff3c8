/*
 * Contract for overlay providers: createHolder builds a holder for a parent, and addOverlay adds
 * the overlay's views.
 */
package com.ss.android.ugc.aweme.detail.base

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ss.android.ugc.aweme.detail.DetailViewHolder

interface OverlayFactory {
    fun createHolder(parent: ViewGroup): DetailViewHolder
    fun addOverlay(parent: RelativeLayout)
}
