/*
 * A horizontal row of five equal-width SpecialTopicButton slots, created once and reused.
 * bindButtons fills the slots in order from a list of models. Slots without a model stay invisible
 * but keep their space, so partial rows line up with full ones.
 */
package com.ss.android.ugc.aweme.specialtopic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SpecialTopicButtonRow constructor(context: Context) :
        LinearLayout(context) {

    private val buttons = mutableListOf<SpecialTopicButton>()

    init {
        initViews(context, null)
    }

    private fun initViews(
            context: Context,
            attrs: AttributeSet?
    ) {
        orientation = HORIZONTAL

        for (i in 1..5) {
            val button = SpecialTopicButton(context).apply {
                visibility = View.INVISIBLE
            }

            // A width of 0 with weight 1 splits the row width evenly across the five slots.
            LayoutParams(0, LayoutParams.MATCH_PARENT)
                    .apply {
                        weight = 1f
                    }
                    .also {
                        addView(button, it)
                        buttons.add(button)
                    }
        }
    }

    fun bindButtons(models: List<SpecialTopicButtonModel>) {
        // Iteration runs over the five slots, so any models past the fifth are ignored.
        buttons.forEachIndexed { index, button ->
            if (index >= models.size) {
                // INVISIBLE rather than GONE keeps the empty slot's fifth of the width.
                button.visibility = View.INVISIBLE
                return@forEachIndexed
            }

            button.apply {
                visibility = View.VISIBLE
                bind(models[index])
            }
        }
    }
}
