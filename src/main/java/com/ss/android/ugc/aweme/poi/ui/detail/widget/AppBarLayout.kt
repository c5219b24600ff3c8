package com.ss.android.ugc.aweme.poi.ui.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs

/**
 * The POI detail page's app bar: it collapses with the list under it down to its top inset (the
 * title bar and the tab strip stay), and tells its listeners each offset and each change of state
 * (0 expanded, 1 between, 2 collapsed).
 */
class AppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.google.android.material.appbar.AppBarLayout(context, attrs) {

    /** Hears the app bar move. */
    interface OnOffsetChangedListener {
        fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int)

        /** The app bar got expanded (0), is between (1) or got collapsed (2). */
        fun onStateChanged(state: Int) {
        }
    }

    /** A listener of the offsets alone, which gets the app bar as a plain view. */
    interface a : OnOffsetChangedListener {
        fun a(view: View?, offset: Int)

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) = a(appBarLayout, verticalOffset)
    }

    private val bridges = HashMap<OnOffsetChangedListener, com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener>()
    private var inset = 0

    /** How much of the app bar stays when it is collapsed. */
    fun getTopInset(): Int = inset

    fun setTopInset(topInset: Int) {
        inset = topInset
        if (childCount > 0) {
            getChildAt(0).minimumHeight = topInset
        }
        requestLayout()
    }

    /** Expands or collapses the app bar. */
    fun a(expanded: Boolean, animate: Boolean) {
        setExpanded(expanded, animate)
    }

    fun addOnOffsetChangedListener(listener: OnOffsetChangedListener?) {
        if (listener == null || bridges.containsKey(listener)) return
        val bridge = object : com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
            private var state = -1

            override fun onOffsetChanged(layout: com.google.android.material.appbar.AppBarLayout, verticalOffset: Int) {
                listener.onOffsetChanged(this@AppBarLayout, verticalOffset)
                val now = when {
                    verticalOffset == 0 -> 0
                    abs(verticalOffset) >= totalScrollRange -> 2
                    else -> 1
                }
                if (now != state) {
                    state = now
                    listener.onStateChanged(now)
                }
            }
        }
        bridges[listener] = bridge
        addOnOffsetChangedListener(bridge)
    }

    fun removeOnOffsetChangedListener(listener: OnOffsetChangedListener?) {
        val bridge = bridges.remove(listener ?: return) ?: return
        removeOnOffsetChangedListener(bridge)
    }
}
