package com.ss.android.ugc.aweme.poi.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.api.PoiUpdateQAApi
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiQuestionView
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Opens one POI panel whose page is not part of this app (a video page, the publish page …) over
 * an empty screen, with the place of its arguments: the POI summary sheet ("small_modal") or the
 * POI's Q&A card ("question").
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
            PANEL_QUESTION -> showQuestionCard(root, bundle.poiId.orEmpty())
        }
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
        const val PANEL_QUESTION = "question"

        /** The arguments the launcher opens a panel with. */
        @JvmStatic
        fun launcherArgs(panel: String, poiId: String): Bundle = Bundle().apply {
            putString(KEY_PANEL, panel)
            putString(KEY_POI_ID, poiId)
            putString(KEY_FROM, "video")
        }
    }
}
