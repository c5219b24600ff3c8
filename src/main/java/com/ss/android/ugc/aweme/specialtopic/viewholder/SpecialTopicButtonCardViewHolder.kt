/*
 * Lays out special-topic buttons in rows of five inside a card container. With more than five
 * buttons, a toggle tile is inserted at the fifth position. The card's height is then one row
 * while collapsed and every row while expanded. bind builds the model list, reuses or creates
 * rows, remembers the toggle tile and sizes itemView. collapse and expand, called by
 * ExpandToggleRunnable, change only the height and the toggle tile's model.
 */
package com.ss.android.ugc.aweme.specialtopic.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicInfo
import com.ss.android.ugc.aweme.specialtopic.ui.SpecialTopicButton
import com.ss.android.ugc.aweme.specialtopic.ui.SpecialTopicButtonModel
import com.ss.android.ugc.aweme.specialtopic.ui.SpecialTopicButtonRow

class SpecialTopicButtonCardViewHolder constructor(itemView: View) :
        AbsSpecialTopicViewHolder(itemView) {

    private val container = itemView
            .findViewById<LinearLayout>(R.id.special_topic_button_card_container)
    /**
     * Cached across binds and indexed by row position. Rows beyond the current count stay in the
     * list but are not attached.
     */
    private val rows = mutableListOf<SpecialTopicButtonRow>()

    /**
     * Set by bind. expand multiplies it by the row height, so expand needs a prior bind.
     */
    internal var rowCount = 0
        private set

    private val collapsedHeightLazy = lazy {
        // 82dp is both the height of each row and the collapsed card height.
        UIUtils.dip2Px(context, 82f).toInt()
    }

    val collapsedHeight by collapsedHeightLazy

    /**
     * Each toggle model is built once and reused. Each carries its own ExpandToggleRunnable bound
     * to this holder.
     */
    private val expandModelLazy = lazy {
        context.getString(R.string.special_topic_button_card_expand_button).let {
            SpecialTopicButtonModel(
                    veriText = it,
                    urlModel = null,
                    iconDrawable = R.drawable.ic_special_topic_button_expand,
                    clickRunnable = ExpandToggleRunnable(this),
                    isHot = false
            )
        }
    }

    private val foldModelLazy = lazy {
        context.getString(R.string.special_topic_button_card_fold_button).let {
            SpecialTopicButtonModel(
                    veriText = it,
                    urlModel = null,
                    iconDrawable = R.drawable.ic_special_topic_button_fold,
                    clickRunnable = ExpandToggleRunnable(this),
                    isHot = false
            )
        }
    }

    internal val expandModel: SpecialTopicButtonModel by expandModelLazy
    internal val foldModel: SpecialTopicButtonModel by foldModelLazy

    /**
     * Null means no bind has run yet.
     */
    private var expanded: Boolean? = null

    val isExpanded: Boolean
        get() = expanded ?: false

    private var moreButton: SpecialTopicButton? = null

    fun bind(info: SpecialTopicInfo) {
        val buttons = info.buttons

        fun binds(): MutableList<SpecialTopicButtonModel> {
            return mutableListOf<SpecialTopicButtonModel>().apply {
                val overflow = (buttons?.size ?: 0) > 5
                val infoExpanded = info.expanded
                // When info.expanded is null, the default depends on the count: 3 buttons start
                // expanded, while 8 start collapsed.
                val expanded = infoExpanded ?: ((buttons?.size ?: 0) <= 5)
                // Only the first bind sets the state; later toggles keep theirs.
                if (this@SpecialTopicButtonCardViewHolder.expanded == null) {
                    this@SpecialTopicButtonCardViewHolder.expanded = expanded
                }

                buttons?.forEachIndexed { index, topicButtonModel ->
                    // The fifth slot of the first row holds the expand/fold toggle.
                    if (index + 1 == 5 && overflow) {
                        add(if (isExpanded) foldModel else expandModel)
                    }

                    add(
                            SpecialTopicButtonModel(
                                    veriText = topicButtonModel.veriText.orEmpty(),
                                    urlModel = topicButtonModel.coverLink,
                                    iconDrawable = null,
                                    clickRunnable = CoverMoreClickListener(
                                            context,
                                            topicButtonModel
                                    ),
                                    isHot = topicButtonModel.isHot ?: false
                            )
                    )
                }
            }
        }

        val models = binds()

        // Cached rows are detached first so each can be added again without already having a
        // parent.
        container.removeAllViews()
        rowCount = 0
        // Models are split into chunks of five: 9 models give ranges 0..5 and 5..9, so rowCount
        // becomes 2.
        for (i in models.indices step 5) {
            val subList = if (models.size - i <= 5) {
                models.subList(i, models.size)
            } else {
                models.subList(i, i + 5)
            }

            val row = if (i / 5 < rows.size) {
                rows[i / 5]
            } else {
                SpecialTopicButtonRow(context).also {
                    rows.add(it)
                }
            }.also {
                rowCount++
            }

            // Model and button counts differ only when a toggle was inserted. In that case, child
            // 4 of the first row is the toggle tile.
            if (buttons != null && buttons.size != models.size && i == 0) {
                moreButton = row.getChildAt(4) as SpecialTopicButton
            }

            // Each row gets a fixed collapsedHeight, so the card height is always a whole number
            // of rows.
            container.addView(
                    row,
                    ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            collapsedHeight
                    )
            )
            row.bindButtons(subList)
        }

        val layoutParams = itemView.layoutParams
        // With 2 rows at 82dp, the expanded height is 164dp and the collapsed height is 82dp.
        if (isExpanded) {
            layoutParams.height = rowCount * collapsedHeight
        } else {
            layoutParams.height = collapsedHeight
        }
        itemView.layoutParams = layoutParams
    }

    /**
     * Rebinding the toggle tile swaps its label and icon. requestLayout applies the new height.
     */
    fun collapse() {
        val layoutParams = itemView.layoutParams
        layoutParams.height = collapsedHeight
        itemView.layoutParams = layoutParams
        expanded = false
        moreButton?.bind(expandModel)
        itemView.requestLayout()
    }

    fun expand() {
        val layoutParams = itemView.layoutParams
        // Uses rowCount from the latest bind.
        layoutParams.height = rowCount * collapsedHeight
        itemView.layoutParams = layoutParams
        expanded = true
        moreButton?.bind(foldModel)
        itemView.requestLayout()
    }

    companion object {
    }

}
