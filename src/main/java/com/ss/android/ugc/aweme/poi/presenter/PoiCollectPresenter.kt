/*
 * Drives a place's collect (favourite) toggle. The place comes from either bindSimplePoiInfo or
 * bindPoiInfo. Sending a request flips the local collected flag at once, and FavoritePresenter
 * settles the outcome later. A success writes the new status into both poiInfo and poiStruct,
 * posts a CollectEvent, tracks an event and notifies collectCallback; an error flips the flag back
 * and redraws. The button icon and label are drawn from collected alone, either directly or when
 * the button's state callback reports 1.
 */
package com.ss.android.ugc.aweme.poi.presenter

import android.app.Activity
import android.content.Context
import android.view.View
import com.bytedance.ies.dmt.ui.utils.ContextUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.favorites.presenter.FavoritePresenter
import com.ss.android.ugc.aweme.favorites.presenter.FavoriteView
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.music.event.CollectEvent
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.music.ui.CheckableImageView.CheckableStateCallback
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.poi.model.rank.PoiToSimpleConverter
import com.ss.android.ugc.aweme.poi.service.IPoiService
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup
import com.ss.android.ugc.aweme.utils.EventBusUtils

/**
 * Keeps the collect button, its label and the success popup in step with the collected flag. It
 * binds itself as the FavoriteView, so request results come back through onCollectResponse or
 * onCollectError.
 */
class PoiCollectPresenter(private val anchorView: CheckableImageView, var collectContainer: View, private val collectText: DmtTextView) : FavoriteView {
    /**
     * Success popup returned by the place service; it is kept so it can be closed when the place
     * is rebound or uncollected.
     */
    var collectPopup: PoiCollectPopup? = null
    val activity: Activity?
    var poiInfo: SimplePoiInfoStruct? = null
    /**
     * When false, a successful collect skips the popup but still posts the event, tracks it and
     * calls collectCallback.
     */
    var showCollectPop: Boolean
    /**
     * Receives the poi id and the status just written (1 after a collect, 0 after an uncollect)
     * after every successful response.
     */
    var collectCallback: ((String, Int) -> Unit)? = null
    /**
     * Merged into each tracked event after the poi_id parameter.
     */
    var extraParams: HashMap<String, String>
    var uncollectedText: CharSequence
    var collectedText: CharSequence
    private val poiServiceLazy: Lazy<IPoiService>
    /**
     * Drives the UI and is flipped before the server replies, so between sendCollectRequest and
     * the callback it holds the requested state, not the confirmed one.
     */
    private var collected: Boolean = false
    private var favoritePresenter: FavoritePresenter
    private val context: Context
    /**
     * Starts as an empty PoiStruct, so poiId and collectStatus stay unset until one of the bind
     * calls fills them.
     */
    private var poiStruct: PoiStruct

    init {
        // Looked up on first use through poiService, not at construction.
        poiServiceLazy = lazy { ServiceManager.get().getService(IPoiService::class.java) }
        favoritePresenter = FavoritePresenter()
        context = collectContainer.context
        activity = ContextUtils.getActivity(context)
        poiStruct = PoiStruct()
        showCollectPop = true
        extraParams = HashMap()
        uncollectedText = context.getText(R.string.poi_large_uncollected)
        collectedText = context.getText(R.string.poi_large_collected)
        anchorView.setOnStateChangeListener(object : CheckableStateCallback {
            override fun onStateChangeStart() {}

            // Redraws only when the callback reports state 1; any other state leaves the icon and
            // label unchanged.
            override fun onStateChanged(state: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 151341).isSupported) {
                    return
                }
                if (state == 1) {
                    updateCollectView()
                }
            }
        })
        // Registers this object so the presenter's results arrive at onCollectResponse and
        // onCollectError.
        favoritePresenter.bindView(this)
    }

    fun bindSimplePoiInfo(simplePoiInfoStruct: SimplePoiInfoStruct?) {
        if (PatchProxy.proxy(arrayOf<Any?>(simplePoiInfoStruct), this, changeQuickRedirect, false, 151351).isSupported) {
            return
        }
        poiInfo = simplePoiInfoStruct
        // A null input leaves collected false and collectStatus 0, so the button shows the
        // uncollected look.
        collected = poiInfo?.isCollected == true
        poiStruct.poiId = poiInfo?.poiId
        poiStruct.collectStatus = poiInfo?.collectStatus?.toInt() ?: 0
        dismissCollectPopup()
        updateCollectView()
    }

    fun bindPoiInfo(poiInfo: PoiStruct) {
        if (PatchProxy.proxy(arrayOf<Any?>(poiInfo), this, changeQuickRedirect, false, 151346).isSupported) {
            return
        }
        poiStruct = poiInfo
        // Both forms are kept: poiStruct feeds events and collectCallback, while the converted
        // simple form is used for requests, the popup and tracking.
        this.poiInfo = with(PoiToSimpleConverter) { poiInfo.toSimplePoiInfo() }
        collected = poiInfo.isCollected
        dismissCollectPopup()
        updateCollectView()
    }

    override fun onCollectResponse(response: BaseResponse?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 151349).isSupported) {
            return
        }
        // collected was already flipped in sendCollectRequest, so true here means the confirmed
        // request was a collect.
        if (collected) {
            poiInfo?.collectStatus = 1
            poiStruct.collectStatus = 1
            if (this.showCollectPop) {
                val poiCollectPopup = collectPopup
                // Avoids opening a second popup while one is still showing.
                if (poiCollectPopup == null || !poiCollectPopup.isShowing()) {
                    // Posted to the container's message queue, so the popup opens on a later pass
                    // of the UI thread rather than inside this callback.
                    collectContainer.post(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 151344).isSupported) {
                                return
                            }
                            collectPopup = poiService.showPoiCollectSuccessPop(activity, collectContainer, poiInfo)
                        }
                    })
                }
            }
            EventBusUtils.post(CollectEvent(1, this.poiStruct, 3))
            trackCollectEvent("favourite_poi")
        } else {
            poiInfo?.collectStatus = 0
            poiStruct.collectStatus = 0
            EventBusUtils.post(CollectEvent(0, this.poiStruct, 3))
            dismissCollectPopup()
            trackCollectEvent("cancel_favourite_poi")
        }
        // Runs for both outcomes with the status just stored, e.g. (poiId, 1) after a collect.
        collectCallback?.invoke(this.poiStruct.poiId, this.poiStruct.collectStatus)
    }

    fun onCollectClick() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 151354).isSupported) {
            return
        }
        // A logged-out user is sent to login first; the request goes out only if the login result
        // callback runs.
        if (!AccountProxyService.userService().isLogin) {
            LoginHelper.showLogin(this.activity, "poi_page", "click_favorite_poi", ResultCallback { sendCollectRequest() })
        } else {
            sendCollectRequest()
        }
    }

    fun sendCollectRequest() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 151355).isSupported) {
            return
        }
        // With no bound place, nothing is sent and the flag stays as it is.
        if (poiInfo != null) {
            // The action sent is the opposite of the current flag, 0 when collected and 1
            // otherwise. The flag is then flipped to match before any reply arrives.
            favoritePresenter.sendRequest(4, poiInfo!!.poiId, if (collected) 0 else 1)
            toggleCollected()
            // The icon is not redrawn here; updateCollectView runs from the state callback when it
            // reports 1.
            anchorView.switchState()
        }
    }

    fun updateCollectView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 151347).isSupported) {
            return
        }
        if (collected) {
            anchorView.setImageResource(R.drawable.poi_large_collected)
            collectText.text = collectedText
            return
        }
        anchorView.setImageResource(R.drawable.poi_large_uncollected)
        collectText.text = uncollectedText
    }

    override fun onCollectError(exc: Exception?) {
        if (PatchProxy.proxy(arrayOf<Any?>(exc), this, changeQuickRedirect, false, 151348).isSupported) {
            return
        }
        ExceptionReporter.report(exc)
        // Undoes the early flip made in sendCollectRequest, so the icon and label return to the
        // state before the tap; the collectStatus fields were not touched and stay as they were.
        toggleCollected()
        updateCollectView()
    }

    private fun toggleCollected() {
        this.collected = !this.collected
    }

    private fun dismissCollectPopup() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 151356).isSupported) {
            return
        }
        val poiCollectPopup = collectPopup
        if (poiCollectPopup != null && poiCollectPopup.isShowing()) {
            poiCollectPopup.dismiss()
        }
    }

    private fun trackCollectEvent(eventName: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventName), this, changeQuickRedirect, false, 151352).isSupported) {
            return
        }
        // poi_id is sent as null when no place is bound; extraParams are appended after it.
        poiService.onEventV3IncludingPoiParams(poiInfo, eventName, EventBuilder.newBuilder().appendParam("poi_id", if (poiInfo != null) poiInfo!!.poiId else null).appendParams(this.extraParams))
    }

    /**
     * Returns the patched result when PatchProxy supports the call, otherwise the lazily fetched
     * service.
     */
    val poiService: IPoiService
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 151353)
            return if (result.isSupported) {
                result.result as IPoiService
            } else {
                poiServiceLazy.value
            }
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
