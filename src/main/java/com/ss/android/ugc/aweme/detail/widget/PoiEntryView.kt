/*
 * A horizontal layout inflated from layout_poi_entry that shows a POI's name, cover, distance and
 * one count label. Tapping it opens the POI detail route, and tapping its collect wrapper goes
 * through a PoiCollectPresenter. Callers set presenter, defaultPoiStruct, backupPoiStruct and
 * awemeId, then call bindPoi. bindPoi resolves which POI to show, and the click handler later
 * reads that stored poi to build the route bundle.
 */
package com.ss.android.ugc.aweme.detail.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.IAccountUserService
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.detail.base2.PoiCollectPresenter
import com.ss.android.ugc.aweme.feed.param.FeedParam
import com.ss.android.ugc.aweme.i18n.CountFormatter
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.poi.model.PoiBundleBuilder
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import java.io.Serializable

class PoiEntryView(context: Context, val params: FeedParam, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set only by bindPoi, to the argument or to defaultPoiStruct when the argument is null.
     */
    var poi: PoiStruct? = null
    var defaultPoiStruct: PoiStruct? = null
    /**
     * Lends its cover and counts only to a bound POI with the same poiId.
     */
    var backupPoiStruct: PoiStruct? = null
    /**
     * When null, collect taps are ignored and bindPoi skips the presenter bind.
     */
    var presenter: PoiCollectPresenter? = null
    var awemeId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 82588).isSupported) {
                return
            }
            field = value
        }
    var fragment: Fragment? = null

    /**
     * Admin-area POIs always hide the distance and its divider, before the presenter is consulted.
     * After that, an empty string from the presenter hides them too.
     */
    private fun updateDistanceVisibility() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 82592).isSupported) {
            return
        }
        if (poi?.isAdminArea == true) {
            findViewById<DmtTextView>(R.id.tv_poi_distance).visibility = View.GONE
            findViewById<View>(R.id.distance_divider).visibility = View.GONE
            return
        }

        val distance = presenter?.getDistanceText()
        if (distance == "") {
            findViewById<DmtTextView>(R.id.tv_poi_distance).visibility = View.GONE
            findViewById<View>(R.id.distance_divider).visibility = View.GONE
        } else {
            findViewById<DmtTextView>(R.id.tv_poi_distance).visibility = View.VISIBLE
            findViewById<View>(R.id.distance_divider).visibility = View.VISIBLE
            findViewById<DmtTextView>(R.id.tv_poi_distance).text = distance
        }
    }

    /**
     * Builds a single label from the two counts. A positive view count sets it first, and a
     * collect count above 10000 then overwrites it, so the collect count wins when both qualify.
     * For example, view 500 and collect 20000 shows the collect text, while view 500 and collect
     * 9000 shows the view text. Null or non-positive counts leave the label empty and GONE.
     */
    private fun bindCounts(collectCount: Long?, viewCount: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(collectCount, viewCount), this, changeQuickRedirect, false, 82589).isSupported) {
            return
        }
        var countText = ""
        (viewCount?.takeIf { it > 0 } ?: null)?.let {
            countText = String.format(context.getString(R.string.detail_feed_view_count), CountFormatter.formatCount(it))
        }
        (collectCount?.takeIf { it > 0 && it > 10000 } ?: null)?.let {
            countText = String.format(context.getString(R.string.detail_feed_collect_count), CountFormatter.formatCount(it))
        }
        findViewById<DmtTextView>(R.id.tv_poi_collect_count).visibility = if (countText == "") View.GONE else View.VISIBLE
        findViewById<DmtTextView>(R.id.tv_poi_collect_count).text = countText
    }

    fun bindPoi(poi: PoiStruct?) {
        if (PatchProxy.proxy(arrayOf<Any?>(poi), this, changeQuickRedirect, false, 82591).isSupported) {
            return
        }
        // An empty or null poiId, after the default fallback, hides the whole view and returns
        // before any child is updated.
        this.poi = poi ?: defaultPoiStruct
        if (TextUtils.isEmpty(this.poi?.poiId)) {
            visibility = View.GONE
            return
        }
        findViewById<DmtTextView>(R.id.tv_poi_name).text = this.poi?.poiName
        val coverUrl = this.poi?.coverItem ?: if (TextUtils.equals(this.poi?.poiId, backupPoiStruct?.poiId)) backupPoiStruct?.coverItem else null

        if (coverUrl == null) {
            findViewById<RemoteImageView>(R.id.iv_poi_cover).setImageResource(R.drawable.common_location_image)

        } else {
            ImageLoader.bindImage(
                    findViewById<RemoteImageView>(R.id.iv_poi_cover),
                    coverUrl
            )
        }

        // The presenter gets both the resolved POI and the raw argument, which may be null, plus
        // the default.
        presenter?.bindPoi(this.poi, poi, defaultPoiStruct)

        updateDistanceVisibility()
        // Counts are strings. Missing or "0" counts are replaced by backupPoiStruct's count when
        // poiIds match. For example, collectCount "0" with a matching backup holding "15000"
        // yields 15000 and the collect label. Text that toLongOrNull cannot parse becomes null,
        // which bindCounts treats like zero.
        val collectCountStr = this.poi?.collectCount ?: "0"
        val viewCountStr = this.poi?.viewCount ?: "0"
        var collectCount = if (collectCountStr == "0")
            if (TextUtils.equals(this.poi?.poiId, backupPoiStruct?.poiId))
                backupPoiStruct?.collectCount ?: "0"
            else
                "0"
        else
            collectCountStr

        var viewCount = if (viewCountStr == "0")
            if (TextUtils.equals(this.poi?.poiId, backupPoiStruct?.poiId))
                backupPoiStruct?.viewCount ?: "0"
            else
                "0"
        else
            viewCountStr
        bindCounts(collectCount.toLongOrNull(), viewCount.toLongOrNull())
    }

    init {
        // Inflating here, before any bind, lets the findViewById calls in the other methods
        // resolve children of layout_poi_entry.
        LayoutInflater.from(context).inflate(R.layout.layout_poi_entry, this)
        setOnClickListener {
            ClickAgent.onClick(it)
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 82590).isSupported) {
                return@setOnClickListener
            }
            // The bundle uses poi as it stands at click time, so a click before any successful
            // bindPoi sends null POI fields.
            val builder = PoiBundleBuilder()
                    .poiId(poi?.poiId)
                    .awemeId(awemeId)
                    .poiName(poi?.poiName)
                    .flag("0")
                    .from(params.from)
                    .previousPage(params.previousPage)
                    .enterMethod("click_down_video_button")
                    .poiStruct(poi)
            SmartRouter.buildRoute(context, "//poi/detail")
                    .withParam("poi_bundle", builder.build() as Serializable)
                    .open()
        }
        findViewById<LinearLayout>(R.id.ll_wrapper_collect)
                .setOnClickListener {
                    ClickAgent.onClick(it)
                    // Fast repeated taps are dropped before the presenter or login is touched.
                    if (ClickGuard.isFastClick(it)) return@setOnClickListener
                    val presenter = presenter ?: return@setOnClickListener
                    // This check uses the presenter and PoiCollectPresenter.patchRedirect, not
                    // this view's redirect.
                    if (PatchProxy.proxy(arrayOf<Any>(), presenter, PoiCollectPresenter.patchRedirect, false, 82122).isSupported) {
                        return@setOnClickListener
                    }
                    val userService: IAccountUserService = AccountProxyService.userService()
                    // Collecting requires a logged-in user; otherwise ask to log in first
                    if (!userService.isLogin) {
                        // requestCollect is not called on this path. Login is started with
                        // presenter.fragment and a CollectResultCallback built from the presenter.
                        LoginHelper.showLogin(presenter.fragment, "poi_page", "click_favorite_poi", PoiCollectPresenter.CollectResultCallback(presenter))
                        return@setOnClickListener
                    }
                    presenter.requestCollect()
                }
    }

}
