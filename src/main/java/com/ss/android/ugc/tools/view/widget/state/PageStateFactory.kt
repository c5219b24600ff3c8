/*
 * Builds a centered vertical stack of three TextViews: title, then message, then action. The
 * caller's binder fills them before they are stacked.
 */
package com.ss.android.ugc.tools.view.widget.state

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** Builds a list page's empty state: a title, a message and an action, filled by the binder. */
object PageStateFactory {
    @JvmStatic
    fun create(parent: ViewGroup, binder: (TextView, TextView, TextView) -> Unit): View {
        val context = parent.context
        val title = TextView(context).apply { gravity = Gravity.CENTER }
        val message = TextView(context).apply { gravity = Gravity.CENTER }
        val action = TextView(context).apply { gravity = Gravity.CENTER }
        // The binder runs before the views have a parent. parent only lends its context, and the
        // returned layout is not attached to it.
        binder(title, message, action)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(title)
            addView(message)
            addView(action)
        }
    }
}
