/*
 * Pull-to-refresh listener for the fragment's SmartRefresh layout. With no network connection it
 * shows a toast and stops the refresh spinner at once. Otherwise it asks the fragment to reload
 * through refreshMixList.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ss.android.common.util.NetworkUtils
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.R

class RefreshListener(private val fragment: MixVideoPlayDetailPageFragment) : OnRefreshListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // When a patch handles this call, neither the network check nor the reload runs.
        if (PatchProxy.proxy(arrayOf(refreshLayout), this, changeQuickRedirect, false, 140293).isSupported) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
            DmtToast.makeText(fragment.activity, R.string.app_network_unavailable).show()
            // The spinner is stopped here because no reload is started on this path.
            fragment.refreshLayout?.setRefreshing(false)
            return
        }
        fragment.refreshMixList()
    }
}
