/*
 * Declares a clickable view that can be made visible with show().
 */
package com.ss.android.ugc.aweme.filter.view.internal

import android.view.View

interface FilterTrigger {
    fun setOnClickListener(l: View.OnClickListener?)
    fun show()
}
