// Stand-in for SmartRefreshLayout's refresh header type (com.scwang.smartrefresh.layout.api.RefreshHeader),
// under the obfuscated name the code calls; the published library does not carry that name.
package com.scwang.smartrefresh.layout.a

import android.view.View

/** A header shown above the content while it refreshes. */
interface f {
    fun getView(): View
}
