// Stand-in for SmartRefreshLayout's refresh listener (com.scwang.smartrefresh.layout.listener.OnRefreshListener),
// under the obfuscated name the code calls; the published library does not carry that name.
package com.scwang.smartrefresh.layout.g

import com.scwang.smartrefresh.layout.a.i

/** Told that the layout was pulled and should refresh. */
interface d {
    fun a(refreshLayout: i)
}
