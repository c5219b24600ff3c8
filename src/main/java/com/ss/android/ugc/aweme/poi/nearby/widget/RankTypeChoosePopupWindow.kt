/*
 * Builds a full-width drop-down for choosing a two-level rank type, with one list per level, each
 * backed by its own adapter. Choosing a first-level item moves the selection in the first adapter
 * and pushes that item's sub-types into the second adapter. Tapping the empty background dismisses
 * the popup. animateVisibility slides both lists from the top edge and runs a callback when the
 * slide ends.
 */
package com.ss.android.ugc.aweme.poi.nearby.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.crossplatform.ThemeUtils
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankTypeStruct
import com.ss.android.ugc.aweme.poi.nearby.adapter.FirstLevelRankAdapter
import com.ss.android.ugc.aweme.poi.nearby.adapter.SecondLevelRankAdapter

class RankTypeChoosePopupWindow(context: Context, width: Int, height: Int)
    : PopupWindow() {
    val secondLevelAdapter = SecondLevelRankAdapter()
    val firstLevelAdapter = FirstLevelRankAdapter()
    /**
     * Assigned by the first-level selection callback; reading it before any selection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedFirstLevel: PoiRankTypeStruct
    lateinit var selectedSecondLevel: PoiRankTypeStruct
    private var secondLevelList: RecyclerView? = null
    private var firstLevelList: RecyclerView? = null
    private var dismissButton: View? = null
    private val view = LayoutInflater.from(context).inflate(R.layout.poi_rank_type_popup, null)

    companion object {
        // Picks the sub-list background by theme: background_dark in dark mode, otherwise color D.
        fun getPopupColor(context: Context): Int {
            return if (ThemeUtils.isDarkMode()) {
                ContextCompat.getColor(context, R.color.background_dark)
            } else {
                ContextCompat.getColor(context, R.color.D)
            }
        }
    }

    init {
        view?.also {
            // initView must run first, because initData attaches the click listener to
            // dismissButton, which initView looks up.
            initView(it, context)
            initData()
        }
        contentView = view
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Being focusable lets the popup receive key events, such as the back key.
        isFocusable = true
        // A zero animation style turns off the window's own enter and exit animation, so visible
        // motion comes only from animateVisibility.
        animationStyle = 0
    }

    private fun initView(view: View, context: Context) {
        firstLevelList = view.findViewById(R.id.first_level_list)
        secondLevelList = view.findViewById(R.id.second_level_list)
        dismissButton = view.findViewById(R.id.empty_dismiss_bg)
        val root = view.findViewById<LinearLayout>(R.id.root_layout)
        root.setBackgroundColor(getRootBackgroundColor(context))

        firstLevelList?.layoutManager = LinearLayoutManager(context)
        secondLevelList?.layoutManager = LinearLayoutManager(context)
        firstLevelList?.adapter = firstLevelAdapter
        secondLevelList?.adapter = secondLevelAdapter
        secondLevelList?.setBackgroundColor(getPopupColor(context))
    }

    private fun getRootBackgroundColor(context: Context): Int {
        return if (ThemeUtils.isDarkMode()) {
            ContextCompat.getColor(context, R.color.D)
        } else {
            ContextCompat.getColor(context, R.color.poi_rank_type_root_bg)
        }
    }

    private fun initData() {
        // Keeps a single selection: every first-level entry is cleared before the tapped one is
        // marked, then the whole list is redrawn.
        firstLevelAdapter.onItemSelected = {
            for (i in firstLevelAdapter.rankTypes) {
                i.isSelected = false
            }
            it.isSelected = true
            firstLevelAdapter.notifyDataSetChanged()

            it.secondLevelRankType?.let {
                // An empty sub-type list is treated like null, so the second adapter keeps its
                // previous list.
                if (it.isEmpty()) return@let null
                it
            }?.also { secondLevel ->
                secondLevel[0].isSelected = true
                secondLevelAdapter.rankTypes = secondLevel
                secondLevelAdapter.notifyDataSetChanged()
            }
            selectedFirstLevel = it
        }

        dismissButton?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Slides both lists from the top edge over 200 ms while applying the given View visibility
     * constant to each, and runs dismiss when the slide ends.
     */
    fun animateVisibility(visibility: Int, dismiss: () -> Unit) {
        val set = TransitionSet()
        val slide: Transition = Slide()
        (slide as Slide).setSlideEdge(Gravity.TOP)
        slide.setDuration(200)
        // Runs the callback once the slide has finished
        slide.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                dismiss.invoke()
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
        set.addTransition(slide)
        // This must be called before the visibility changes below, so the transition records both
        // the before and after states inside transition_layout; changing visibility first would
        // leave nothing to animate.
        TransitionManager.beginDelayedTransition(view.findViewById<FrameLayout>(R.id.transition_layout), set)
        firstLevelList?.visibility = visibility
        secondLevelList?.visibility = visibility
    }
}
