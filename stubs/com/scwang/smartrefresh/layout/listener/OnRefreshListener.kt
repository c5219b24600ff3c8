// Stand-in for SmartRefreshLayout's refresh listener (com.scwang.smartrefresh.layout.listener.OnRefreshListener);
// the 1.x library that carries this name is not served.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

/** Told that the layout was pulled and should refresh. */
interface OnRefreshListener {
    fun onRefresh(refreshLayout: RefreshLayout)
}
