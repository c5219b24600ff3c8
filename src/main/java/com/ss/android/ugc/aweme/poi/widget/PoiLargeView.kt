/*
 * Shows one point of interest as a card with cover, name, lowest price, collect count, address, a
 * booking button and a collect toggle. The constructor inflates the layout and wires the collect
 * presenter and the booking click. setupContent then fills the views from the Aweme's poiStruct,
 * or from the constructor's struct, and writes curPoiStruct and the ids in trackParams. The
 * booking click reads that shared state, so the dialog and event carry a poi id only after
 * setupContent has bound content. Each method first asks PatchProxy and returns early when the
 * call is reported as supported.
 */
package com.ss.android.ugc.aweme.poi.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.param.FeedParam2
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.poi.PoiServiceImpl
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.poi.presenter.PoiCollectPresenter
import com.ss.android.ugc.aweme.poi.service.IPoiService
import com.ss.android.ugc.aweme.poi.utils.PoiParamUtils

class PoiLargeView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                       private val initialPoiStruct: PoiStruct?,
                                       feedParam: FeedParam2,
                                       private val enterFrom: String) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        @kotlin.jvm.JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * A tracker without "query_type" yields an empty string, so queryType is never null.
     */
    private val queryType: String = feedParam.trackerData["query_type"] ?: ""

    /**
     * Passed to the booking dialog; from and queryType are fixed here, while the poi and aweme ids
     * are filled by setupContent.
     */
    @JvmField
    val trackParams = PoiBundle().also {
        it.from = enterFrom
        it.queryType = queryType
    }

    /**
     * Null until setupContent finds a struct, so a booking event sent before that has a null
     * poi_id.
     */
    var curPoiStruct: PoiStruct? = null

    @JvmField
    var collectPresenter: PoiCollectPresenter

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_poi_large, this)
        // The empty listener makes the container take clicks itself, so taps on the card do
        // nothing beyond the child buttons.
        findViewById<View>(R.id.container).setOnClickListener { }
        collectPresenter = PoiCollectPresenter(findViewById<CheckableImageView>(R.id.poi_large_collect_img),
        findViewById<View>(R.id.poi_large_collect_layout),
        findViewById<DmtTextView>(R.id.poi_large_collect_txt))
        // Must run after collectPresenter is assigned, since it writes the presenter's texts and
        // params.
        setupCollectPresenter(context)
        findViewById<View>(R.id.poi_large_collect_layout).setOnClickListener { collectPresenter.onCollectClick() }

        collectPresenter.showCollectPop = false

        findViewById<View>(R.id.poi_bt_room_book).setOnClickListener(object : View.OnClickListener {
            private val changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 154481).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                // Rapid repeat taps return before the dialog opens or the event is sent.
                if (ClickGuard.isFastClick(v)) {
                    return
                }
                // The service is cast to IPoiService and the context to Activity; a non-Activity
                // context would throw here.
                val iPoiService = PoiServiceImpl.createIPoiServicebyMonsterPlugin(false)
                (iPoiService as IPoiService).showPoiRoomBookModalViewDialog(context as Activity, trackParams)
                this@PoiLargeView.trackBookingClick()
            }
        })
    }

    private fun trackBookingClick() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 154484).isSupported) {
            return
        }
        val iPoiService = PoiServiceImpl.createIPoiServicebyMonsterPlugin(false) as IPoiService
        val poiStruct = curPoiStruct
        val eventBuilder = EventBuilder.newBuilder()
        eventBuilder.appendParam("enter_from", enterFrom)
        eventBuilder.appendParam("poi_id", curPoiStruct?.poiId)
        // Only a query type that PoiParamUtils can parse is added, and the parsed value is sent,
        // not the raw string.
        PoiParamUtils.parseQueryType(queryType)?.let { eventBuilder.appendParam("query_type", it) }
        iPoiService.onEventV3IncludingPoiParams(poiStruct, "click_hotel_poi_booking", eventBuilder)
    }

    private fun setupCollectPresenter(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 154487).isSupported) {
            return
        }
        collectPresenter.collectedText = context.getText(R.string.poi_collected)
        collectPresenter.uncollectedText = context.getText(R.string.poi_collect)
        // The callback ignores both arguments, so collect results trigger nothing in this view.
        collectPresenter.collectCallback = { _, _ -> }
        val map = mutableMapOf("enter_from" to enterFrom)

        // The parse only gates the entry; the raw queryType string is what is stored, unlike the
        // parsed value in the booking event.
        if (PoiParamUtils.parseQueryType(queryType) != null) {
            map["query_type"] = queryType
        }
        collectPresenter.extraParams.putAll(map)
    }

    fun setupContent(aweme: Aweme?) {
        if (PatchProxy.proxy(arrayOf(aweme), this, changeQuickRedirect, false, 154485).isSupported) {
            return
        }
        // Hidden first, so when neither the aweme nor the constructor gives a struct, the early
        // return leaves the card gone.
        visibility = View.GONE

        // The aweme's struct wins; the constructor's struct is only a fallback when the aweme or
        // its struct is null.
        val poiStruct = aweme?.poiStruct ?: initialPoiStruct ?: return

        curPoiStruct = poiStruct

        visibility = View.VISIBLE

        ImageLoader.bindImage(findViewById<RemoteImageView>(R.id.cover), poiStruct.coverItem)

        findViewById<DmtTextView>(R.id.poi_name).text = poiStruct.poiName

        findViewById<DmtTextView>(R.id.poi_price).visibility = View.GONE
        // A lowest price of "0", a negative value or non-numeric text like "abc" leaves the price
        // hidden; "120" shows it formatted by CountFormatter.
        poiStruct.poiProductSimpleInfo?.lowestPrice?.toLongOrNull()?.let { count ->
            if (count > 0L) {
                findViewById<DmtTextView>(R.id.poi_price).visibility = View.VISIBLE
                findViewById<DmtTextView>(R.id.poi_price).text = String.format(context.getString(R.string.poi_ticket_starting), com.ss.android.ugc.aweme.i18n.CountFormatter.formatCount(count))
            }
        }

        findViewById<DmtTextView>(R.id.poi_collect_num).visibility = View.GONE
        // Same rule as the price: only a collect count that parses to a positive long is shown.
        poiStruct.collectCount?.toLongOrNull()?.let { count ->
            if (count > 0L) {
                findViewById<DmtTextView>(R.id.poi_collect_num).visibility = View.VISIBLE
                findViewById<DmtTextView>(R.id.poi_collect_num).text = String.format(context.getString(R.string.poi_entry_subject_collect_count), com.ss.android.ugc.aweme.i18n.CountFormatter.formatCount(count))
            }
        }

        // The booking button appears only when product info exists; its title falls back to the
        // default booking text.
        findViewById<View>(R.id.poi_bt_room_book).visibility = if (poiStruct.poiProductSimpleInfo == null)View.GONE else View.VISIBLE
        findViewById<DmtTextView>(R.id.poi_room_book).text = poiStruct.poiProductSimpleInfo?.title ?: context.getString(R.string.poi_entry_book_this_room)

        findViewById<DmtTextView>(R.id.poi_addr).text = poiStruct.addressStr
        collectPresenter.bindPoiInfo(poiStruct)

        // Rewritten on every bind, so a later booking click carries the ids of the last bound poi
        // and aweme; awemeid is null for the fallback struct.
        trackParams.also {
            it.poiId = poiStruct.poiId
            it.cityCode = poiStruct.cityCode
            it.backendType = poiStruct.backendTypeCode
            it.awemeid = aweme?.aid
        }
    }

}
