/*
 * Reacts to promotion bar callbacks by showing or hiding the promotion row in the preview header,
 * and sends an exposure event when a promotion loads. Each method passes two Robust checkpoints.
 * The first can replace the whole listener method. The second is keyed to
 * PreviewActivity.quickRedirect and covers only the header-view update, so a patch can take over
 * that view work while the rest of the method still runs. refreshHeader is called after every
 * header change made here.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.commerce.sdk.events.PromotionShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.preview.activitybar.PromotionBarController
import com.ss.android.ugc.aweme.commerce.service.models.CommerceActivityInfo
import com.ss.android.ugc.aweme.commerce.service.models.PreviewData

/**
 * 促销活动展示与关闭
 */
class PromotionActivityListener(private val wrapper: PreviewActivityWrapper, private val previewData: PreviewData) : PromotionBarController.PromotionActivityCallback {

    companion object {

        /**
         * Shared by all instances and read by the first PatchProxy check in each callback.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Hides the header's promotion row and also the separate activity bar.
     */
    override fun onHeaderActivityHidden() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, PromotionActivityListener.quickRedirect, false, 68349).isSupported) {
            return
        }
        // 隐藏头部活动区域
        val activity = wrapper.getActivity()
        // This patch point covers only the header update; the activity bar below is hidden whether
        // or not a patch handles it.
        if (!PatchProxy.proxy(arrayOf<Any?>(), activity, PreviewActivity.quickRedirect, false, 68509).isSupported) {
            val activityLayout = activity.headerView.findViewById<LinearLayout>(R.id.activityLayout)
            activityLayout.visibility = View.GONE
            activity.refreshHeader()
        }
        // getActivityBar may return null, so it is checked before being hidden.
        if (wrapper.getActivity().getActivityBar() != null) {
            wrapper.getActivity().getActivityBar()!!.visibility = View.GONE
        }

    }

    /**
     * Fills the header's promotion row from the loaded activity info and then reports an exposure.
     */
    override fun onPromotionActivityLoaded(promotionActivity: CommerceActivityInfo) {

        if (PatchProxy.proxy(arrayOf<Any>(promotionActivity), this, PromotionActivityListener.quickRedirect, false, 68350).isSupported) {
            return
        }
        // 显示头部活动区域
        val activity = wrapper.getActivity()
        if (!PatchProxy.proxy(arrayOf<Any>(promotionActivity), activity, PreviewActivity.quickRedirect, false, 68544).isSupported) {
            val activityLayout = activity.headerView.findViewById<LinearLayout>(R.id.activityLayout)
            activityLayout.visibility = View.VISIBLE
            // A null text is shown as an empty string.
            activity.activityTitleTV.text = promotionActivity.text ?: ""
            // If the icon is null or empty, the icon view is hidden; otherwise it is shown and the
            // image is bound.
            if (TextUtils.isEmpty(promotionActivity.icon)) {
                activity.activityIconRIV.visibility = View.GONE
            } else {
                activity.activityIconRIV.visibility = View.VISIBLE
                ImageLoader.bindImage(activity.activityIconRIV, promotionActivity.icon ?: "")
            }
            // The header is refreshed so it reflects the row's new visibility and content.
            activity.refreshHeader()
        }

        // 曝光事件
        val endEntrance = PromotionShowEvent()
        // The event takes its promotion id, commodity type and source page from the activity, and
        // its url from the promotion. It is sent even when a patch took over the header update
        // above.
        endEntrance.promotionId = wrapper.getActivity().commerceInfo().promotionId
        endEntrance.commodityType = wrapper.getActivity().commerceInfo().commodityType
        endEntrance.fromPage = wrapper.getActivity().fromPage()
        endEntrance.url = promotionActivity.url
        endEntrance.send()
    }
}
