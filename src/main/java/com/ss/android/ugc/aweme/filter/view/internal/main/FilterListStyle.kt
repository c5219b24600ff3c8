/*
 * Mutable filter list settings: span count, label visibility and an optional item-view builder
 * hook.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import com.ss.android.ugc.tools.view.widget.ItemView

class FilterListStyle(
    var spanCount: Int = 16,
    var showLabel: Boolean = true,
    var selectionListener: ((ItemView.ItemViewBuilder) -> Unit)? = null
)
