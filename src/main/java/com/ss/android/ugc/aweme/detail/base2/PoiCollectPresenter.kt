/*
 * Drives the collect (favourite) button for a POI on a detail page. bindPoi stores the POIs, reads
 * the collected flag and redraws. requestCollect sends the request through a FavoritePresenter and
 * flips the local flag before any reply. The reply then takes the collect or uncollect path. On a
 * collect it may show a success popup, posts a bus event and records the time. On an uncollect it
 * closes popups. Both paths log an analytics event and may notify the front end. onCollectError
 * flips the flag back, so bindPoi must come first: until it does, poiStruct is null and
 * requestCollect does nothing.
 */
package com.ss.android.ugc.aweme.detail.base2

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.uikit.base.AbsFragment
import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.favorites.presenter.FavoritePresenter
import com.ss.android.ugc.aweme.favorites.presenter.FavoriteView
import com.ss.android.ugc.aweme.feed.CityCodeProvider
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct
import com.ss.android.ugc.aweme.feed.param.FeedParam
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.im.service.share.ShareServices
import com.ss.android.ugc.aweme.location.LocationHelper2
import com.ss.android.ugc.aweme.music.event.CollectEvent
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.poi.PoiServiceImpl
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.poi.service.IPoiService
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup
import com.ss.android.ugc.aweme.router.AppRouter
import com.ss.android.ugc.aweme.utils.EventBusUtils

/**
 * 这是Poi详情收藏的presenter
 */
@Suppress("LeakingThis")
class PoiCollectPresenter(var fragment: Fragment?, val params: FeedParam, anchorView: CheckableImageView, var collectContainer: View, collectText: DmtTextView, private val sendEventToFe: Boolean) : FavoriteView {
    /**
     * Patch hook read by each PatchProxy.proxy call here; when a call's result isSupported, the
     * method returns early instead of running its body.
     */
    companion object {
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kept so that bindPoi and an uncollect can close it, and so that a second popup is not shown
     * while one is showing.
     */
    var poiCollectPopup: PoiCollectPopup? = null
    /**
     * The page's POI; its id, backend type and city code go into the analytics params.
     */
    private var currentPoi: PoiStruct? = null
    /**
     * Passed to onEventV3IncludingPoiParams and logged as poi_id.
     */
    private var referrerPoi: PoiStruct? = null
    /**
     * The POI whose collect state is toggled; null until bindPoi.
     */
    var poiStruct: PoiStruct? = null
    /**
     * Single source for the icon, the request argument and which branch onCollectResponse takes.
     */
    private var collected = false
    private val collectPresenter: FavoritePresenter
    private var collectIcon = anchorView
    private var collectText = collectText
    private var context: Context = collectIcon.getContext()
    var poiService: IPoiService = PoiServiceImpl.createIPoiServicebyMonsterPlugin(false)

    init {
        // Only state value 1 triggers a redraw; other values and animation start are ignored.
        collectIcon.setOnStateChangeListener(object : CheckableImageView.CheckableStateCallback {
            override fun onStateChange(i: Int) {
                if (PatchProxy.proxy(arrayOf(i), this, patchRedirect, false, 82112).isSupported) {
                    return
                }
                if (i == 1) {
                    updateCollectView()
                }
            }

            override fun onAnimationStart() {
                //do nothing
            }
        })
        // bindView(this) lets the favourite presenter report back through the FavoriteView methods
        // this class overrides.
        collectPresenter = FavoritePresenter()
        collectPresenter.bindView(this)
    }

    private fun sendPoiEvent(eventName: String) {
        if (PatchProxy.proxy(arrayOf(eventName), this, patchRedirect, false, 82120).isSupported) {
            return
        }
        // The flag is "1" when the page POI's city code equals the current city code, ignoring
        // case, e.g. "110000" vs "110000"; Kotlin's nullable equals also gives "1" when both are
        // null.
        val sameCity = StringBuilder().append(if (currentPoi?.cityCode.equals(CityCodeProvider.getCurrentCityCode(), true)) 1 else 0).toString()
        // Entries 0 and 1 become the two location-type params, so the returned array needs at
        // least two entries.
        val poiAreaEvents = PoiServiceImpl.createIPoiServicebyMonsterPlugin(false).getPoiAreaMob(context, poiStruct)
        // previous_page falls back to "poi_page" when the feed params give none.
        poiService.onEventV3IncludingPoiParams(referrerPoi, eventName, EventBuilder.newBuilder()
                .appendParam("enter_from", params.getFrom())
                .appendParam("enter_method", "click_downright_video_button")
                .appendParam("previous_page", params.getPreviousPage() ?: "poi_page")
                .appendParam("poi_id", referrerPoi?.poiId)
                .appendParam("poi_location_typeone", poiAreaEvents[0])
                .appendParam("poi_location_typetwo", poiAreaEvents[1])
                .appendParam("page_poi_id", currentPoi?.poiId)
                .appendParam("page_poi_backend_type", currentPoi?.backendTypeCode)
                .appendParam("page_poi_device_samecity", sameCity)
        )

    }

    fun bindPoi(poi: PoiStruct?, currentPoi: PoiStruct?, referrerPoi: PoiStruct?) {
        if (PatchProxy.proxy(arrayOf(poi, currentPoi, referrerPoi), this, patchRedirect, false, 82121).isSupported) {
            return
        }
        this.poiStruct = poi
        this.currentPoi = currentPoi
        this.referrerPoi = referrerPoi
        // A null POI, or one that is not collected, starts in the uncollected state.
        collected = poi?.isCollected ?: false
        // Popups from a previously bound POI are closed before the view is redrawn for the new
        // one.
        dismissPopupAndShare()
        updateCollectView()
    }

    fun updateCollectView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 82117).isSupported) {
            return
        }
        // The container's activated state mirrors the flag, so its state-based styling follows the
        // icon.
        collectContainer.setActivated(collected)
        val resources = context.getResources()
        if (collected) {
            collectIcon.setImageResource(R.drawable.ic_collect_list_pressed)
            collectText.setText(context.getText(R.string.atd))
            collectText.setTextColor(resources.getColor(R.color.a_h))
        } else {
            collectIcon.setImageResource(R.drawable.ic_collect_list_btn)
            collectText.setTextColor(resources.getColor(R.color.a_h))
            // The uncollected label is chosen by the POI service for the current poiStruct.
            collectText.setText(context.getText(PoiServiceImpl.createIPoiServicebyMonsterPlugin(false).getPoiCollectText(poiStruct)))
        }
    }


    /**
     * Only flips the flag; callers redraw themselves when they need to.
     */
    private fun toggleCollected() {
        collected = !collected
    }

    private fun dismissPopupAndShare() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 82125).isSupported) {
            return
        }
        // The popup is dismissed only while it is showing.
        if (poiCollectPopup?.isShowing == true) {
            poiCollectPopup?.dismiss()
        }
        // Runs even with no popup; a detached fragment passes a null activity.
        ShareServices.Companion.dismissSharePanel(fragment?.activity)
    }

    fun requestCollect() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 82124).isSupported) {
            return
        }
        poiStruct?.let {
            val params = arrayOfNulls<Any>(3)
            params[0] = 4
            params[1] = it.poiId
            // Asks for the opposite of the current state: collected false sends 1, collected true
            // sends 0.
            params[2] = if (!collected) 1 else 0
            collectPresenter.sendRequest(*params)
            // Flips before the reply arrives, so the reply handler sees the requested state and an
            // error must flip it back.
            toggleCollected()
            // The check animation starts from the icon's current alpha.
            collectIcon.startCheckAnimation(collectIcon.getAlpha())
        }
    }

    override fun onCollectResponse(response: BaseResponse?) {
        if (PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 82119).isSupported) {
            return
        }
        // Reads the flag already flipped by requestCollect, so true means a collect was just
        // requested.
        if (collected) {
            poiStruct?.collectStatus = 1
            // Unless a patch supplies a value, isDismissing is false, and the popup is shown
            // whenever none is already showing.
            val hintResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 82123)
            val isDismissing = if (hintResult.isSupported) {
                hintResult.result as Boolean
            } else {
                PoiCollectHintClickListener(this)
                fragment?.activity?.let { UIUtils.dip2Px(it, 50.0f) }
                false
            }
            if (isDismissing || poiCollectPopup?.isShowing == true) {
            } else {
                // Posted to the container's queue so the popup is shown after the current UI work
                // completes.
                collectContainer.post(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 82115).isSupported) {
                            return
                        }
                        // A fragment that is not an AbsFragment is passed as null.
                        poiCollectPopup = poiService.showPoiCollectSuccessPop(fragment as? AbsFragment, collectContainer, poiStruct)
                        // Tapping the popup opens the favourites list through
                        // PoiCollectHintClickListener.
                        poiCollectPopup?.contentView?.setOnClickListener(PoiCollectHintClickListener(this@PoiCollectPresenter))
                        ShareServices.Companion.dismissSharePanel(fragment?.activity)
                    }
                })
            }
            EventBusUtils.post(CollectEvent(1, poiStruct, 1))
            // Only a collect records its time under "collect_action_latest_time" in the "poi_repo"
            // store.
            Keva.getRepo("poi_repo")?.storeLong("collect_action_latest_time", System.currentTimeMillis())
            poiStruct?.collectStatus = 1
            sendPoiEvent("favourite_poi")
        } else {
            EventBusUtils.post(CollectEvent(0, poiStruct, 1))
            dismissPopupAndShare()
            poiStruct?.collectStatus = 0
            sendPoiEvent("cancel_favourite_poi")
        }
        //监听收藏事件发送给前端
        if (sendEventToFe) {
            // Sends the collectStatus just set above; nothing is sent when poiStruct is null.
            poiStruct?.let {
                PoiServiceImpl.createIPoiServicebyMonsterPlugin(false).sendCollectPoiEventToFE(it.poiId, it.collectStatus)
            }
        }
    }

    override fun onCollectError(e: Exception?) {
        if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 82118).isSupported) {
            return
        }
        ExceptionReporter.reportException(e)
        // Undoes the optimistic flip from requestCollect: false becomes true on request, then
        // false again here, and the view is redrawn to match.
        toggleCollected()
        updateCollectView()
    }

    fun getDistanceText(): String {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 82126)
        if (result.isSupported) {
            return result.result as String
        }
        // The current city comes from LocationHelper2, keyed by the icon's context.
        var cityInfo = LocationHelper2.getInstance(collectIcon.getContext()).getCurrentCity()
        // Outside the POI's city the POI's city name is shown instead of a distance, or "" when
        // the POI or its city is null.
        if (!poiService.isSameCity(poiStruct, cityInfo)) return poiStruct?.city ?: ""
        // Within the same city the text is the POI service's distance from the current position.
        return poiService.distanceFromCurrentPosition(context, poiStruct)

    }

    /**
     * Callback that runs requestCollect again when the result is OK; a cancelled result does
     * nothing.
     */
    class CollectResultCallback(private val presenter: PoiCollectPresenter) : ResultCallback {
        companion object {
            @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onResultCancelled(bundle: Bundle?) {
            if (PatchProxy.proxy(arrayOf(bundle), this, patchRedirect, false, 82113).isSupported) {
                return
            }
        }

        override fun onResultOK() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 82114).isSupported) {
                return
            }
            presenter.requestCollect()
        }
    }

    /**
     * Handles taps on the collect-success popup: logs click_favourite_hint, then routes to the
     * favourites page.
     */
    class PoiCollectHintClickListener(private val presenter: PoiCollectPresenter) : View.OnClickListener {
        companion object {
            @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 82116).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            val simplePoiInfoStruct = SimplePoiInfoStruct()
            val eventBuilder = EventBuilder.newBuilder().appendParam("enter_from", "poi_page")
                    .appendParam("poi_id", presenter.poiStruct?.poiId)
            // Backend type, city and same-city params are appended only when the struct's field is
            // non-empty.
            if (!TextUtils.isEmpty(simplePoiInfoStruct.poiBackendType)) {
                eventBuilder.appendParam("poi_backend_type", simplePoiInfoStruct.poiBackendType)
            }
            if (!TextUtils.isEmpty(simplePoiInfoStruct.cityCode)) {
                eventBuilder.appendParam("poi_city", simplePoiInfoStruct.cityCode)
                eventBuilder.appendParam("poi_device_samecity", if (simplePoiInfoStruct.cityCode.equals(CityCodeProvider.getCurrentCityCode(), true)) "1" else "0")
            }
            EventLogger.logEvent("click_favourite_hint", eventBuilder.eventMap)
            // Opens the favourites page on its location tab with poi_page as the entry source.
            AppRouter.getInstance().open("aweme://favorite?enter_from=poi_page&enter_method=click_favourite_hint&tab_name=" + "location")
        }
    }
}
