/*
 * Answers the listener callbacks of the shared detail aweme list for moment pages. It tags
 * jump-to-video parameters with the moment event type, id key and entry source, and builds a
 * presenter bound to a new MomentDetailModel. It creates plain DetailAwemeViewHolder items,
 * declines custom requests and does nothing on detail jumps. Every overridden method except
 * sendCustomRequest first consults the patch proxy and returns the proxy's result when the call is
 * supported.
 */
package com.ss.android.ugc.aweme.moment.delegate

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.ChallengeCallback
import com.ss.android.ugc.aweme.challenge.adapter.DetailAwemeViewHolder
import com.ss.android.ugc.aweme.challenge.ui.DetailAwemeListFragment.AwemeListListener
import com.ss.android.ugc.aweme.challenge.ui.DetailAwemeListFragment.JumpToVideoParam
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.common.presenter.BasePresenter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.moment.model.MomentDetailModel
import java.lang.ref.WeakReference

class MomentDetailDelegate : AwemeListListener {
    var activity: WeakReference<FragmentActivity>? = null

    /**
     * Always returns false and never takes the request for itself.
     */
    override fun sendCustomRequest(presenter: BasePresenter<out BaseListModel<*, *>>?, position: Int): Boolean {
        return false
    }

    override fun getJumpToVideoParam(param: JumpToVideoParam, aweme: Aweme): JumpToVideoParam {
        val result = PatchProxy.proxy(arrayOf(param, aweme), this, changeQuickRedirect, false, 140677)
        if (result.isSupported) {
            return result.result as JumpToVideoParam
        }
        // Mutates and returns the same param object, so the caller's instance carries the moment
        // event type, id key and entry source.
        param.eventType = "moment_detail"
        param.idKey = "moment_id"
        param.enterFrom = "moment_detail"
        return param
    }

    override fun onJumpToDetail(type: String?) {
        // Nothing follows the proxy check, so an unpatched call has no effect.
        if (PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 140675).isSupported) {
            return
        }
    }

    override fun getPresenter(position: Int, activity: FragmentActivity?):
            BasePresenter<out BaseListModel<*, *>> {
        val result = PatchProxy.proxy(arrayOf(position, activity), this, changeQuickRedirect,
                false, 140678)
        if (result.isSupported) {
            return result.result as BasePresenter<out BaseListModel<*, *>>
        }
        // A new presenter and model are made on each call, and position and activity are not used.
        val presenter = BasePresenter<BaseListModel<*, *>>()
        presenter.bindModel(MomentDetailModel())
        return presenter
    }

    override fun onCreateDetailAwemeViewHolder(
            view: View?,
            enterFrom: String?,
            callback: ChallengeCallback?
    ): DetailAwemeViewHolder {
        val result = PatchProxy.proxy(arrayOf(view, enterFrom, callback), this,
                changeQuickRedirect, false, 140676)
        if (result.isSupported) {
            return result.result as DetailAwemeViewHolder
        }
        // Passes the three arguments straight through, so no moment-specific holder is involved.
        return DetailAwemeViewHolder(view, enterFrom, callback)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
