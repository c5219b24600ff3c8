/*
 * Receives the recommend presenter's load result. Either outcome first swaps the loading layout
 * for the list. Success then hands the presenter model's items to the adapter and redraws it.
 * Failure shows a network-error toast instead.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.recommend

import android.view.View
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.BaseView
import com.ss.android.ugc.aweme.common.LoadListener

/** Shows the recommended hashtags the presenter loaded, or a failure, in the recommend panel. */
class RecommendViewBridge(private val view: ChallengeRecommendView) : BaseView, LoadListener {
    override fun onSuccess() {
        hideLoading()
        // A null model leaves the adapter with null challenges.
        view.adapter.challenges = view.presenter.model?.items
        view.adapter.notifyDataSetChanged()
    }

    override fun onFailed(e: Exception?) {
        hideLoading()
        DmtToast.makeText(view.context, R.string.network_error).show()
    }

    private fun hideLoading() {
        UIUtils.setViewVisibility(view.loadingLayout, View.GONE)
        UIUtils.setViewVisibility(view.challengeList, View.VISIBLE)
    }
}
