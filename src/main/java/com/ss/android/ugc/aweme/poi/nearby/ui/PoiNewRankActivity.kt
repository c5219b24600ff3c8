/*
 * Shows a city's v2 leaderboard, driven by PoiNewRankListViewModel. onCreate builds params from
 * the extras, binds the rows, the title and a status line to state fields, and starts the first
 * load. A tap on the title opens a two-level picker on the state's rankTypes with the current rank
 * preselected. Picking a second-level type logs the switch, closes the popup, writes the new code
 * and name into params, and loads again. params is a single mutable request, shared by the first
 * load and by every switch.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.an
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.arch.ReflectViewModelFactory
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.rank.PoiInfoStruct
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankInfoV2Struct
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankTypeStruct
import com.ss.android.ugc.aweme.poi.nearby.adapter.PoiRankListAdapter
import com.ss.android.ugc.aweme.poi.nearby.requests.PoiNewRankParams
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiNewRankListState
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiNewRankListViewModel
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.RankSwitchEventReporter
import com.ss.android.ugc.aweme.poi.nearby.widget.RankTypeChoosePopupWindow
import java.io.Serializable
import kotlin.reflect.KProperty1

/**
 * The new leaderboard (rank v2) of a city: its title names the rank shown; a tap on it opens the
 * rank-type picker (first level: the kinds of place, second level: their leaderboards) with the
 * types the server sent, and picking a leaderboard loads its list. Extras: "city_code", "rank_code".
 */
class PoiNewRankActivity : AppCompatActivity(), JediView, an, PoiRankListAdapter.ItemClickCallback {

    /**
     * Changed in place by switchRank, so it holds the rank asked for last, which can differ from
     * the rank in the state while a load runs.
     */
    lateinit var params: PoiNewRankParams
    lateinit var adapter: PoiRankListAdapter
    /**
     * Replaced each time the picker opens.
     */
    var typePopup: RankTypeChoosePopupWindow? = null

    /**
     * Fetched with the class name as its key, so the same instance comes back each time. The two
     * calls after get run only once, on first access, before the model is returned.
     */
    val viewModel: PoiNewRankListViewModel by lazy {
        val model = ViewModelProviders.of(this, a())
            .get(PoiNewRankListViewModel::class.java.name, PoiNewRankListViewModel::class.java)
        model.j.a(PoiNewRankListViewModel::class.java)?.binding(model)
        model.a { it }
        model
    }

    override fun a(): ViewModelProvider.Factory = ReflectViewModelFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poi_new_rank)
        // Missing extras become empty strings rather than null.
        params = PoiNewRankParams(cityCode = intent.getStringExtra(KEY_CITY_CODE) ?: "",
            rankCode = intent.getStringExtra(KEY_RANK_CODE) ?: "")
        adapter = PoiRankListAdapter(this, JediPoiRankActivity.ENTER_FROM)
        val list = findViewById<RecyclerView>(R.id.poi_new_rank_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val title = findViewById<TextView>(R.id.poi_new_rank_title)
        title.setOnClickListener { showRankTypes() }

        @Suppress("UNCHECKED_CAST")
        selectSubscribe(viewModel, PoiNewRankListRankPoiInfoStructListProperty as KProperty1<PoiNewRankListState, List<PoiInfoStruct>?>) { _, rows ->
            adapter.items = rows ?: emptyList()
            adapter.notifyDataSetChanged()
        }
        // Example: cityName "A" and rankName "B" give "A · B". With no current rank the title is
        // cleared.
        selectSubscribe(viewModel, PoiNewRankListState::currentRank) { _, rank ->
            title.text = if (rank == null) "" else "${rank.cityName} · ${rank.rankName}"
        }
        // A load that brings no rows says so, and a failed one says that it failed.
        val status = findViewById<TextView>(R.id.poi_new_rank_status)
        @Suppress("UNCHECKED_CAST")
        asyncSubscribe(viewModel, PoiNewRankListAsyncProperty as KProperty1<PoiNewRankListState, Async<String>>,
            onError = { _, _ ->
                status.setText(R.string.poi_load_error_title)
                status.visibility = View.VISIBLE
            },
            onLoading = { status.visibility = View.GONE },
            onSuccess = { _, _ ->
                status.setText(R.string.poi_rank_empty)
                status.visibility = if (viewModel.state.rankPoiInfoStructList.isNullOrEmpty()) View.VISIBLE else View.GONE
            })
        viewModel.loadRankList(params)
        viewModel.reportEvent("enter_poi_leaderboard")
    }

    /** Opens the picker on the types the server sent, the rank shown selected. */
    fun showRankTypes() {
        // There is no picker without types, and an empty list returns just as null does.
        val types = viewModel.state.rankTypes?.takeIf { it.isNotEmpty() } ?: return
        val current = viewModel.state.currentRank
        val popup = RankTypeChoosePopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Preselects the first-level type that contains the current rank code. Example: current
        // code "b2" inside type B gives B. An unknown code, or no current rank, gives types[0].
        val first = types.firstOrNull { type -> type.secondLevelRankType?.any { it.rankCode == current?.rankCode } == true }
            ?: types.first()
        // Every first-level flag is cleared here. Only the first level's onItemSelected, called
        // below, can set one again.
        types.forEach { it.isSelected = false }
        popup.firstLevelAdapter.rankTypes = types
        popup.firstLevelAdapter.onItemSelected(first)
        // Second-level flags are set by rank code, so the current rank shows highlighted. With no
        // current rank, only a type whose rankCode is null would match.
        first.secondLevelRankType?.forEach { it.isSelected = it.rankCode == current?.rankCode }
        // The flags were changed outside the adapter's tap handler, so the adapter has to be told
        // to redraw.
        popup.secondLevelAdapter.notifyDataSetChanged()
        // Assigned after the preselection. current is captured as the rank shown when the picker
        // opened.
        popup.secondLevelAdapter.onItemSelected = { picked -> switchRank(popup, current, picked) }
        typePopup = popup
        popup.showAsDropDown(findViewById(R.id.poi_new_rank_title))
    }

    private fun switchRank(popup: RankTypeChoosePopupWindow, current: PoiRankInfoV2Struct?, picked: PoiRankTypeStruct) {
        // The rank being left, rebuilt as a type struct for the event. With no current rank both
        // its fields are empty.
        val from = PoiRankTypeStruct(current?.rankName ?: "", current?.rankCode ?: "")
        // Logged before params change, so the event pairs the old rank with the one picked.
        withState(viewModel, RankSwitchEventReporter(from, picked, "switch_poi_leaderboard"))
        popup.dismiss()
        // params is changed in place and then reused by loadRankList.
        params.rankCode = picked.rankCode
        params.rankName = picked.rankName
        viewModel.loadRankList(params)
    }

    /**
     * Unlike JediPoiRankActivity, no backend type is copied into the bundle and no
     * enter_poi_detail event is logged.
     */
    override fun onPoiItemClick(poi: SimplePoiInfoStruct?, source: String, position: Int) {
        val bundle = PoiBundle().apply {
            poiId = poi?.poiId
            poiName = poi?.poiName
            cityCode = poi?.cityCode
            from = JediPoiRankActivity.ENTER_FROM
            previousPage = JediPoiRankActivity.ENTER_FROM
        }
        SmartRouter.buildRoute(this, "//poi/detail").withParam("poi_bundle", bundle as Serializable).open()
    }

    companion object {
        const val KEY_CITY_CODE = "city_code"
        const val KEY_RANK_CODE = "rank_code"

        /** The extras that open the new leaderboard rankCode (the first one when empty) of cityCode. */
        @JvmStatic
        fun launcherArgs(cityCode: String, rankCode: String): Bundle = Bundle().apply {
            putString(KEY_CITY_CODE, cityCode)
            putString(KEY_RANK_CODE, rankCode)
        }
    }
}
