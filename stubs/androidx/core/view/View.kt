// Stand-in for androidx core-ktx (androidx.core.view), which the build's androidx bundle lacks:
// the one View extension the account pages use.
@file:JvmName("ViewKt")

package androidx.core.view

import android.view.View

/** VISIBLE when true, GONE when false. */
inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
