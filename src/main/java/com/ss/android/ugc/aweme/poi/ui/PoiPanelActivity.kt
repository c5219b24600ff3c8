package com.ss.android.ugc.aweme.poi.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.poi.preview.PoiPreviewHelper
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.api.Api
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.param.FeedParam2
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.api.PoiApi
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.nearby.adapter.PoiThemeAdapter
import com.ss.android.ugc.aweme.poi.rate.ui.PoiRateDialog
import com.ss.android.ugc.aweme.poi.rate.ui.PoiRateParams
import com.ss.android.ugc.aweme.poi.rate.ui.PoiSpuRateListFragment
import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.poi.coordinate.PoiLocationUtils
import com.ss.android.ugc.aweme.poi.service.IPoiService
import com.ss.android.ugc.aweme.poi.ui.publish.SpeedRecommendPoiContainer
import com.ss.android.ugc.aweme.poi.ui.publish.SpeedRecommendPoiPresenter
import com.ss.android.ugc.aweme.poi.ui.publish.SpeedRecommendPoiView
import com.ss.android.ugc.aweme.poi.widget.PoiLargeView
import com.ss.android.ugc.aweme.poi.api.PoiUpdateQAApi
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiQuestionView
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Opens one POI panel whose page is not part of this app (a video page, the publish page …) over
 * an empty screen, with the place of its arguments: the POI summary sheet ("small_modal"), the sheet
 * of its videos ("detail_modal"), its Q&A
 * card ("question"), its room-booking sheet ("rooms"), the POI card of a video ("large_card") or
 * its themes ("themes"), its pictures ("photos"), the rating dialog of an order ("rate") or the ratings of a product
 * ("rate_list") or the places the publish page suggests ("publish_strip").
 */
class PoiPanelActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.id = android.R.id.custom
        setContentView(root)
        if (savedInstanceState != null) return
        val args = intent.extras ?: Bundle()
        val bundle = PoiBundle().apply {
            poiId = args.getString(KEY_POI_ID)
            from = args.getString(KEY_FROM)
            previousPage = args.getString(KEY_FROM)
        }
        when (args.getString(KEY_PANEL)) {
            PANEL_SMALL_MODAL -> PoiDetailSmallModalViewDialogFragment().also {
                it.arguments = Bundle().apply { putSerializable("poi_bundle", bundle) }
                it.show(supportFragmentManager, PANEL_SMALL_MODAL)
            }
            PANEL_DETAIL_MODAL -> PoiDetailModalViewDialogFragment().also {
                it.arguments = Bundle().apply { putSerializable("poi_bundle", bundle) }
                it.show(supportFragmentManager, PANEL_DETAIL_MODAL)
            }
            PANEL_QUESTION -> showQuestionCard(root, bundle.poiId.orEmpty())
            PANEL_PUBLISH_STRIP -> showPublishStrip(root, args.getString(KEY_TEXT).orEmpty())
            PANEL_RATE_LIST -> supportFragmentManager.beginTransaction().add(root.id, PoiSpuRateListFragment().also {
                it.arguments = Bundle().apply {
                    putString("poi_id", bundle.poiId)
                    putString("spu_id", args.getString(KEY_SPU_ID))
                    putInt("rate_aweme_type", 0)
                    putString("previous_page", bundle.from)
                }
            }, PANEL_RATE_LIST).commitNow()
            PANEL_RATE -> PoiRateDialog(this, PoiRateParams(poiId = bundle.poiId, poiName = args.getString(KEY_POI_NAME),
                orderId = args.getString(KEY_ORDER_ID), spuId = args.getString(KEY_SPU_ID), poiType = 0),
                hashMapOf("enter_from" to "order_page", "poi_id" to bundle.poiId.orEmpty())).show()
            PANEL_ROOMS -> (ServiceManager.get().getService(IPoiService::class.java)).showPoiRoomBookModalViewDialog(this, bundle)
            PANEL_PHOTOS -> loadDetail(bundle.poiId.orEmpty()) { detail -> showPhotos(root, detail) }
            PANEL_LARGE_CARD, PANEL_THEMES -> loadDetail(bundle.poiId.orEmpty()) { detail ->
                if (args.getString(KEY_PANEL) == PANEL_LARGE_CARD) showLargeCard(root, detail) else showThemes(root, detail)
            }
        }
    }

    private fun loadDetail(poiId: String, show: (PoiDetail) -> Unit) {
        PoiApi.getPoiDetail(poiId, "", "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { })
    }

    /**
     * The POI's pictures as its page's banner shows them; a tap opens them full screen from the
     * picture tapped.
     */
    private fun showPhotos(root: FrameLayout, detail: PoiDetail) {
        val photos = detail.poiTopPhoto.orEmpty().filter { it.picMedium != null }
        val pager = ViewPager(this)
        pager.id = R.id.poi_photo_banner
        val helper = PoiPreviewHelper.create()
        pager.adapter = PhotoBannerAdapter(photos.size) {
            if (helper.transfer?.parent == null) {
                helper.show(this, photos.map { it.picMedium }, photos.map { it.picLarge }, pager, photos.size,
                    R.id.poi_preview_thumbnail, detail.poiId, hashMapOf("enter_from" to "poi_page", "page_type" to "top_pic"), true, true)
                helper.setIndicator("tag_poi_header", pager.currentItem % photos.size, photos.size)
            }
        }
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.displayMetrics.widthPixels * 3) / 4))
    }

    /** One page a picture, in the colour the preview shows it in. */
    private class PhotoBannerAdapter(private val count: Int, private val onTap: () -> Unit) : PagerAdapter() {
        override fun getCount(): Int = count

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context)
            image.id = R.id.poi_preview_thumbnail
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setImageDrawable(PoiPreviewHelper.PictureLoader.pictureOf(position))
            image.setOnClickListener { onTap() }
            container.addView(image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /** The POI card a video shows under it. */
    private fun showLargeCard(root: FrameLayout, detail: PoiDetail) {
        val card = PoiLargeView(this, initialPoiStruct = detail.poiStruct, feedParam = FeedParam2(), enterFrom = "video")
        card.id = R.id.poi_large_card
        root.addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        card.setupContent(null)
    }

    /** The themes of the POI; a tap logs which theme was opened. */
    private fun showThemes(root: FrameLayout, detail: PoiDetail) {
        val list = RecyclerView(this)
        list.id = R.id.poi_theme_list
        list.layoutManager = LinearLayoutManager(this)
        val adapter = PoiThemeAdapter(detail.poiId.orEmpty(), detail.backendType.orEmpty()) { position, theme ->
            EventLogger.onEvent("click_poi_theme", EventBuilder.newBuilder().appendParam("poi_id", detail.poiId)
                .appendParam("theme_id", theme.themeId).appendParam("order", position).params)
        }
        adapter.setData(detail.themes.orEmpty())
        list.adapter = adapter
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * The strip of places the publish page suggests for a video with the text, near the device;
     * a tap picks the place.
     */
    private fun showPublishStrip(root: FrameLayout, text: String) {
        val strip = SpeedRecommendPoiContainer(this)
        strip.id = R.id.poi_publish_strip
        root.addView(strip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val presenter = SpeedRecommendPoiPresenter()
        presenter.bindView(SpeedRecommendPoiView { result ->
            val items = result?.toItems().orEmpty()
            strip.setOnItemClick { item, _ -> strip.updateSelection(item.poiStruct, items) }
            strip.setData(items)
        })
        val location = LocationHelper.getInstance().getLastLocation()
        val latLng = PoiLocationUtils.getLatLng(location)
        presenter.sendRequest(latLng[1], latLng[0], "", "", text, "")
    }

    /** The POI's Q&A card with its top question. */
    private fun showQuestionCard(root: FrameLayout, poiId: String) {
        val card = PoiQuestionView(this)
        card.id = R.id.poi_question_card
        card.orientation = LinearLayout.VERTICAL
        card.poi = PoiParams.Builder().poiId(poiId).from("poi_page").build()
        root.addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.API_HOST)
            .create(PoiUpdateQAApi::class.java).updateQA(poiId, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val info = response.questionInfo
                card.bindData(info?.questions?.firstOrNull(), info?.totalQuestionCount)
            }, { card.bindData(null, 0) })
    }

    companion object {
        const val KEY_PANEL = "panel"
        const val KEY_POI_ID = "poi_id"
        const val KEY_FROM = "enter_from"
        const val PANEL_SMALL_MODAL = "small_modal"
        const val PANEL_DETAIL_MODAL = "detail_modal"
        const val PANEL_QUESTION = "question"
        const val PANEL_PUBLISH_STRIP = "publish_strip"
        const val KEY_TEXT = "text"
        const val PANEL_RATE = "rate"
        const val PANEL_RATE_LIST = "rate_list"
        const val KEY_POI_NAME = "poi_name"
        const val KEY_ORDER_ID = "order_id"
        const val KEY_SPU_ID = "spu_id"
        const val PANEL_ROOMS = "rooms"
        const val PANEL_LARGE_CARD = "large_card"
        const val PANEL_THEMES = "themes"
        const val PANEL_PHOTOS = "photos"

        /** The arguments the launcher opens a panel with. */
        @JvmStatic
        fun launcherArgs(panel: String, poiId: String): Bundle = Bundle().apply {
            putString(KEY_PANEL, panel)
            putString(KEY_POI_ID, poiId)
            putString(KEY_FROM, "video")
        }

        /** The arguments of the publish page's place strip for a video with the text. */
        @JvmStatic
        fun publishStripArgs(text: String): Bundle = launcherArgs(PANEL_PUBLISH_STRIP, "").apply { putString(KEY_TEXT, text) }

        /** The arguments of the ratings of a product of the place. */
        @JvmStatic
        fun rateListArgs(poiId: String, spuId: String): Bundle =
            launcherArgs(PANEL_RATE_LIST, poiId).apply { putString(KEY_SPU_ID, spuId) }

        /** The arguments of the rating dialog for an order at the place. */
        @JvmStatic
        fun rateArgs(poiId: String, poiName: String, orderId: String, spuId: String): Bundle =
            launcherArgs(PANEL_RATE, poiId).apply {
                putString(KEY_POI_NAME, poiName)
                putString(KEY_ORDER_ID, orderId)
                putString(KEY_SPU_ID, spuId)
            }
    }
}
