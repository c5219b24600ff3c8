// Stand-in for SmartRefreshLayout's layout type (com.scwang.smartrefresh.layout.api.RefreshLayout);
// the 1.x library that carries this name is not served.
package com.scwang.smartrefresh.layout.api

/** A layout that refreshes its content when pulled down. */
interface RefreshLayout {
    fun setRefreshHeader(header: RefreshHeader): RefreshLayout
}
