// Stand-in for SmartRefreshLayout's refresh header type (com.scwang.smartrefresh.layout.api.RefreshHeader);
// the 1.x library that carries this name is not served.
package com.scwang.smartrefresh.layout.api

import android.view.View

/** A header shown above the content while it refreshes. */
interface RefreshHeader {
    fun getView(): View
}
