package com.ss.android.ugc.aweme.poi.ui

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.ies.dmt.ui.utils.ContextUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.keva.Keva
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.favorites.presenter.FavoritePresenter
import com.ss.android.ugc.aweme.favorites.presenter.FavoriteView
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.music.event.CollectEvent
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiCollectionInfo
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils
import com.ss.android.ugc.aweme.utils.EventBusUtils

/**
 * The collect button of a POI card: it shows whether the POI is collected, and a tap (after login)
 * flips the state at once and sends the request; a failed request flips it back. On a POI page's
 * header it also shows the tip bubble under an entry (its text, else the page's collect tip), which
 * closes when another tab is chosen.
 */
class PoiClickHandler : FavoriteView {
    var bundle: PoiBundle? = null
    var isSmallModal = false
    var isBottomSheet = false
    var collectContainers: List<View> = emptyList()
    var collectTextViews: Array<DmtTextView> = emptyArray()

    private var fragment: Fragment? = null
    private var collectIcon: CheckableImageView? = null
    private var poiDetail: PoiDetail? = null
    private var collected = false
    private val favoritePresenter = FavoritePresenter().also { it.bindView(this) }

    /** What the page says about collecting the place. */
    var collectionInfo: PoiCollectionInfo? = null
    private var tip: PopupWindow? = null
    private var tabIndex = 0

    /** Shows text (or the page's collect tip when it is empty) in a bubble under anchor. */
    fun showTip(anchor: View, focusable: Boolean, text: String?) {
        val content = if (text.isNullOrEmpty()) collectionInfo?.collectTip else text
        if (content.isNullOrEmpty() || anchor.windowToken == null) return
        hide()
        val view = TextView(anchor.context)
        view.id = R.id.poi_header_tip
        view.text = content
        view.setTextColor(0xFFFFFFFF.toInt())
        view.setBackgroundColor(0xE6161823.toInt())
        val padding = (8 * anchor.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding / 2, padding, padding / 2)
        view.setOnClickListener { hide() }
        val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable)
        popup.isOutsideTouchable = true
        popup.showAsDropDown(anchor)
        tip = popup
    }

    fun hide() {
        tip?.dismiss()
        tip = null
    }

    fun dismiss() = hide()

    /** Another tab of the page was chosen: the tip closes. */
    fun setTabIndex(index: Int) {
        if (index != tabIndex) hide()
        tabIndex = index
    }

    fun bind(fragment: Fragment, collectIcon: CheckableImageView) {
        this.fragment = fragment
        this.collectIcon = collectIcon
    }

    /** Shows the collect state of the POI; animate runs the icon's switch animation. */
    fun bindCollectView(icon: CheckableImageView, detail: PoiDetail?, animate: Boolean) {
        collectIcon = icon
        poiDetail = detail
        collected = detail?.isCollected == true
        if (animate) icon.animateStateChange(icon.alpha)
        refresh()
    }

    /** The collect state changed elsewhere (1 collected). */
    fun updateCollectState(state: Int) {
        collected = state == 1
        poiDetail?.poiStruct?.collectStatus = state
        refresh()
    }

    /** The sheet is being dragged: nothing to move with it here. */
    fun onSheetSlide() {
    }

    fun onCollectClick(view: View, fromDoubleTap: Boolean, enterMethod: String) {
        val detail = poiDetail ?: return
        if (!AccountProxyService.userService().isLogin) {
            val activity = ContextUtils.getActivity(view.context) ?: return
            LoginHelper.showLogin(activity, "poi_page", "click_favorite_poi", ResultCallback { onCollectClick(view, fromDoubleTap, enterMethod) })
            return
        }
        favoritePresenter.sendRequest(4, detail.poiId, if (collected) 0 else 1)
        collected = !collected
        detail.poiStruct?.collectStatus = if (collected) 1 else 0
        collectIcon?.animateStateChange(collectIcon?.alpha ?: 1f)
        refresh()
        PoiEventUtils.sendEvent(detail, if (collected) "favourite_poi" else "cancel_favourite_poi", EventBuilder.newBuilder()
            .appendParam("enter_from", if (isSmallModal) "poi_modal_view" else "poi_page")
            .appendParam("enter_method", enterMethod)
            .appendParam("previous_page", bundle?.from))
    }

    override fun onCollectResponse(response: BaseResponse?) {
        val detail = poiDetail ?: return
        if (collected) {
            // The collect reminder (BubbleSession) stays away for a day after a collect.
            Keva.getRepo("poi_repo").storeLong("collect_action_latest_time", System.currentTimeMillis())
        }
        EventBusUtils.post(CollectEvent(if (collected) 1 else 0, detail.poiStruct, 3))
    }

    override fun onCollectError(e: Exception?) {
        ExceptionReporter.report(e)
        collected = !collected
        poiDetail?.poiStruct?.collectStatus = if (collected) 1 else 0
        refresh()
    }

    private fun refresh() {
        collectIcon?.setImageResource(if (collected) R.drawable.white_profile_logo_favorite_collected else R.drawable.icon_collect)
        val text = if (collected) R.string.live_poi_favorite_text else R.string.live_poi_no_favorite_text
        collectTextViews.forEach { it.setText(text) }
        collectContainers.forEach { it.isSelected = collected }
    }
}
