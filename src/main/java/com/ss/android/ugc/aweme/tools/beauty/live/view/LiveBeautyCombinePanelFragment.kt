/*
 * Builds the live room's combined beauty panel in code, with a row of three equal-width tab labels
 * above one frame container. Tapping a label writes its 1-based position into selectedTab, and the
 * observer registered in onViewCreated reacts to that value. onPanelSwitched then marks the label
 * matching currentTab. The host must set viewModel before the view is created, so the beauty and
 * makeup tabs receive their state and category key. With no tab chosen yet, the panel opens on the
 * first one.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.view

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.tools.beauty.live.service.LiveBeautyService
import com.ss.android.ugc.aweme.tools.beauty.live.viewmodel.BeautyLiveViewModel
import com.ss.android.ugc.aweme.tools.beauty.live.viewmodel.LiveBeautyEffectState

/**
 * The live room's beauty panel: tabs for beauty, makeup and filters over one container; the
 * chosen tab (1, 2, 3 in [selectedTab]) is shown by [PanelTabObserver].
 */
class LiveBeautyCombinePanelFragment : Fragment() {
    /**
     * Read only in onViewCreated, so setting it afterwards leaves the beauty and makeup tabs
     * without their state.
     */
    var viewModel: CombineState? = null
    val beautyFragment: Fragment = LiveBeautyFragment()
    val makeupFragment: Fragment = LiveBeautyFragment()
    val filterFragment: Fragment = LiveFilterFragment()
    var currentTab: PanelTab? = null
    val selectedTab = MutableLiveData<Int>()
    private val tabViews = LinkedHashMap<PanelTab, TextView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#CC161823"))
        }
        val tabs = LinearLayout(context)
        val labels = listOf(
            PanelTab.BEAUTY to R.string.live_beauty_tab_beauty,
            PanelTab.MAKEUPS to R.string.live_beauty_tab_makeup,
            PanelTab.FILTER to R.string.live_beauty_tab_filter)
        labels.forEachIndexed { index, (tab, label) ->
            val view = TextView(context).apply {
                setText(label)
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                // Positions are 1-based: BEAUTY is 1 and FILTER is 3, the same scale as the
                // default written in onViewCreated.
                setOnClickListener { selectedTab.value = index + 1 }
            }
            // Keyed by tab so onPanelSwitched can compare each label's tab with currentTab;
            // insertion order follows the labels list.
            tabViews[tab] = view
            tabs.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(tabs)
        root.addView(FrameLayout(context).apply { id = R.id.live_beauty_panel_container },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.let { state ->
            (beautyFragment as LiveBeautyFragment).viewModel = state.beautyState
            (makeupFragment as LiveBeautyFragment).viewModel = state.makeupState
            // Each tab opens on its own category, because LiveBeautyFragment selects the category
            // whose key equals this value.
            beautyFragment.categoryKey = "beauty"
            makeupFragment.categoryKey = "makeup"
        }
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is registered again when the view is recreated.
        selectedTab.observe(viewLifecycleOwner, PanelTabObserver<Int>(this))
        // The first tab is set only when none was chosen, and selectedTab lives with the fragment,
        // so a choice made earlier survives view recreation.
        if (selectedTab.value == null) selectedTab.value = 1
    }

    /** Marks the tab now shown. */
    fun onPanelSwitched() {
        for ((tab, view) in tabViews) {
            // Every label other than currentTab is dimmed to 60% opacity; while currentTab is
            // null, all three are dimmed.
            view.isSelected = tab == currentTab
            view.alpha = if (tab == currentTab) 1f else 0.6f
        }
    }

    enum class PanelTab { BEAUTY, MAKEUPS, FILTER }

    /** What the three tabs show, and the room's service. */
    class CombineState(
        var beautyState: LiveBeautyEffectState? = null,
        var makeupState: LiveBeautyEffectState? = null,
        var beautyData: LiveBeautyEffectState.LiveBeautyData? = null,
        var makeupData: LiveBeautyEffectState.LiveBeautyData? = null,
        var filterData: BeautyLiveViewModel? = null,
        var beautyService: LiveBeautyService? = null
    )
}
