/*
 * Holds replaceable factory functions that build the filter panel's sub-views. Each defaults to a
 * concrete implementation: an intensity controller for the seek bar, a clear view, a box entrance
 * tab, an outside-touch click adapter and a transition controller. The constructor is internal, so
 * callers in other modules can only reassign the var properties on an instance they are given.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import android.content.Context
import android.view.View
import android.widget.SeekBar
import com.ss.android.ugc.aweme.filter.view.internal.FilterTrigger
import com.ss.android.ugc.aweme.filter.view.internal.SeekBarView
import com.ss.android.ugc.aweme.filter.view.internal.ToggleablePanel
import com.ss.android.ugc.aweme.filter.view.list.FilterController
import com.ss.android.ugc.tools.view.base.ClickListenable
import com.ss.android.ugc.tools.view.base.VisibilityController

class FilterViewProviders internal constructor(
    var defaultSeekBarViewProvider: (SeekBar) -> SeekBarView = {
        FilterIntensityController(it)
    },
    var defaultClearViewProvider: (View?, View?) -> ToggleablePanel = { button, content ->
        ClearView(button, content)
    },
    var defaultBoxEntranceViewProvider: (Context, FilterController) -> FilterTrigger = { context, tab ->
        BoxEntranceView(context, tab)
    },
    var defaultOutsideTouchViewProvider: (View) -> ClickListenable = { outsideView ->
        object : ClickListenable {
            // Hands the observer straight to the outside view, so any click on that view reaches
            // it.
            override fun setOnClickListener(observer: View.OnClickListener) {
                outsideView.setOnClickListener(observer)
            }
        }
    },
    var defaultTransitionViewProvider: (View, View?) -> VisibilityController = { target, view ->
        TransitionViewController(target, view)
    }
)
