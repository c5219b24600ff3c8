// Stand-in for SmartRefreshLayout's layout type (com.scwang.smartrefresh.layout.api.RefreshLayout),
// under the obfuscated name the code calls; the published library does not carry that name.
package com.scwang.smartrefresh.layout.a

/** A layout that refreshes its content when pulled down. */
interface i {
    fun a(header: f): i
}
