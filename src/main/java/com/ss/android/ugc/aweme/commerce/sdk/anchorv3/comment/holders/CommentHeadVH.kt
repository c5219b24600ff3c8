/*
 * Binds the header row of a product comment list: it turns the product detail's comment tags and
 * stats into chips, reports one exposure event per chip, and wires clicks back to the view model.
 * In bind, a fresh AnchorV3Helper collects CommentPageParams for tags and stats. The tag list then
 * feeds a TagFlowLayout through TagAdapter and TagClickListener, and stats become TextViews in a
 * LinearLayout with ViewClickListener. Every click reports a click event through onTagSelected
 * before CommentViewModel.selectTag, whose resulting CommentState goes to the caller's callback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Settings
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.CommentState
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.CommentViewModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentHeadItem
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.CommentStat
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.CountedItem
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentEventTracker
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentKeyWordClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentKeyWordShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagAdapter as FlowTagAdapter

class CommentHeadVH(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Stat TextViews built by the last bind; cleared and refilled each bind, in the same order as
     * the stat items.
     */
    private val statViews = mutableListOf<View>()
    /**
     * Tag views in adapter position order; TagAdapter fills it as the flow layout requests views,
     * after bind clears it.
     */
    val tagViews = mutableListOf<View>()

    /**
     * Rebuilds all chips from the view model's product detail on every call, so a rebind after a
     * selection change redraws the highlight; item.selection decides which chip looks selected.
     */
    fun bind(
        item: CommentHeadItem,
        viewModel: CommentViewModel,
        onClickTagCallback: (CommentState) -> Unit
    ) {
        // A missing product detail, comment info or list yields empty lists, which hides the tag
        // area and leaves no stat chips.
        val stats = viewModel.getProductDetail()?.commentInfo?.stats ?: emptyList()
        val tags = viewModel.getProductDetail()?.commentInfo?.tags ?: emptyList()
        AnchorV3Helper().apply {
            statItems.clear()
            tagItems.clear()
            // Caps the tag count at the configured maximum; e.g. max 5 with 8 tags keeps 5, while
            // max 5 with 3 tags keeps all 3.
            val tagMax = if (AnchorV3Settings.getConfig().commentPageTagMax < tags.size)
                AnchorV3Settings.getConfig().commentPageTagMax
            else
                tags.size
            // tags are inserted at the head, so they end up in reverse of the sorted order
            tags.sortedWith(AnchorV3Helper.TagComparator()).subList(0, tagMax).forEach { tag ->
                val text = "${tag.tagName} ${IESUIUtils.getDisplayCountChinese(tag.countNumber ?: 0L)}"
                // Null ids and counts become 0 and a null name becomes an empty string; the last
                // flag is false here and true for stats.
                tagItems.add(
                    0,
                    AnchorV3Helper.CommentPageParams(
                        tag.id ?: 0L,
                        tag.countNumber ?: 0L,
                        text,
                        tag.tagName ?: "",
                        false
                    )
                )
            }
            // Stats keep their incoming order and are not capped, unlike tags.
            stats.forEach { stat ->
                val text = "${stat.caption ?: ""} ${IESUIUtils.getDisplayCountChinese(stat.count ?: 0L)}"
                statItems.add(
                    AnchorV3Helper.CommentPageParams(
                        stat.id ?: 0L,
                        stat.count ?: 0L,
                        text,
                        stat.caption ?: "",
                        true
                    )
                )
            }
        }.run {
            // Takes the helper's lists into locals so the rest of run reads them without going
            // through the helper.
            val tagItems = tagItems
            val statItems = statItems
            if ((tagItems.isNotEmpty() || statItems.isNotEmpty())
                && !viewModel.hasExposed
            ) {
                // tag/stat 不为空才上报曝光
                // 每个评论区只曝光一次
                viewModel.hasExposed = true
                statItems.forEach {
                    CommentKeyWordShowEvent().apply {
                        wordOrder = (it.id.toString())
                        wordName = (it.name)
                        pageName = (PAGE_NAME)
                        commentNum = (IESUIUtils.getDisplayCountChinese(it.count))
                        // Status is "1" only when a real selection exists (id not -1) and its id
                        // equals this entry's id; the isFromStats flag is not consulted here.
                        wordStatus = (
                            if (item.selection.id != INVALID_VALUE && it.id == item.selection.id) "1" else "0"
                        )
                        report()
                    }
                }
                // Tags are reported in their display order, which is the reverse of the sorted
                // order, after all stats.
                tagItems.forEach {
                    CommentKeyWordShowEvent().apply {
                        wordOrder = (it.id.toString())
                        wordName = (it.name)
                        pageName = (PAGE_NAME)
                        commentNum = (IESUIUtils.getDisplayCountChinese(it.count))
                        wordStatus = (
                            if (item.selection.id != INVALID_VALUE && it.id == item.selection.id) "1" else "0"
                        )
                        report()
                    }
                }
            }

            // Must be cleared before the new adapter is set, because TagAdapter.getView inserts
            // into this list by position.
            tagViews.clear()
            // The divider is shown and hidden together with the tag container, so it never appears
            // without tags.
            if (tagItems.isEmpty()) {
                itemView.findViewById<TagFlowLayout>(R.id.container_tag).visibility = View.GONE
                itemView.findViewById<View>(R.id.divide).visibility = View.GONE
            } else {
                itemView.findViewById<TagFlowLayout>(R.id.container_tag).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.divide).visibility = View.VISIBLE

                // The adapter and the click listener share the same tagItems list, so a click
                // position indexes the same entry that was drawn there.
                itemView.findViewById<TagFlowLayout>(R.id.container_tag).setAdapter(
                    TagAdapter(tagItems, this@CommentHeadVH, stats, tags, viewModel, item, onClickTagCallback)
                )
                itemView.findViewById<TagFlowLayout>(R.id.container_tag).setOnTagClickListener(
                    TagClickListener(tagItems, this@CommentHeadVH, stats, tags, viewModel, item, onClickTagCallback)
                )
            }

            // Old stat views are removed before adding new ones, so repeated binds don't stack
            // duplicate chips.
            statViews.clear()
            itemView.findViewById<LinearLayout>(R.id.comment_stats).removeAllViews()
            statItems.forEach {
                val view = createStatView(itemView.context, it, item)
                statViews.add(view)
                itemView.findViewById<LinearLayout>(R.id.comment_stats)
                    .addView(view)
                view.setOnClickListener(ViewClickListener(it, this@CommentHeadVH, stats, tags, viewModel, item, onClickTagCallback))
            }
        }
    }

    /**
     * Builds one stat chip with 2dp margins and 8dp/6dp horizontal/vertical padding; only the
     * colour and background depend on selection.
     */
    private fun createStatView(
        context: Context,
        tag: AnchorV3Helper.CommentPageParams,
        item: CommentHeadItem
    ): TextView {
        return TextView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = UnitUtils.dp2px(2.0)
                setMargins(margin, margin, margin, margin)
            }
            val vertical = UnitUtils.dp2px(6.0)
            val horizontal = UnitUtils.dp2px(8.0)
            setPadding(horizontal, vertical, horizontal, vertical)
            text = tag.displayText
            // without a selection the stat with id 1 is shown as selected
            val selectedId = if (item.selection.id == INVALID_VALUE) 1L else item.selection.id
            // The selected look requires the selection to come from stats; e.g. selection id -1
            // with isFromStats true highlights stat 1, but any tag selection leaves every stat
            // plain.
            if (tag.id == selectedId && item.selection.isFromStats) {
                setTextColor(context.resources.getColor(R.color.goods_comment_stat_text_selected))
                setBackgroundResource(R.drawable.goods_bg_comment_stat_selected)
            } else {
                setTextColor(context.resources.getColor(R.color.goods_comment_stat_text))
                setBackgroundResource(R.drawable.goods_bg_comment_stat)
            }
        }
    }

    /**
     * Builds one tag chip for TagAdapter; same sizing as the stat chip.
     */
    private fun getItemView(
        context: Context,
        tag: AnchorV3Helper.CommentPageParams,
        item: CommentHeadItem
    ): TextView {
        return TextView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = UnitUtils.dp2px(2.0)
                setMargins(margin, margin, margin, margin)
            }
            val vertical = UnitUtils.dp2px(6.0)
            val horizontal = UnitUtils.dp2px(8.0)
            setPadding(horizontal, vertical, horizontal, vertical)
            // Tags always use the selected text colour; only the background marks the selection.
            setTextColor(context.resources.getColor(R.color.goods_comment_stat_text_selected))
            text = tag.displayText
            // Unlike stats, there is no fallback id here: with no selection (id -1), no tag is
            // highlighted unless a tag has id -1.
            if (tag.id == item.selection.id && !item.selection.isFromStats) {
                setBackgroundResource(R.drawable.goods_bg_comment_tag_selected)
            } else {
                setBackgroundResource(R.drawable.goods_bg_comment_tag)
            }
        }
    }

    /**
     * Shared by tag and stat clicks, and runs before selectTag, so the tracker's current tag name
     * is set before any state change follows.
     */
    fun onTagSelected(tag: AnchorV3Helper.CommentPageParams) {
        CommentEventTracker.currentTagName = tag.name
        CommentKeyWordClickEvent().apply {
            wordOrder = (tag.id.toString())
            wordName = (tag.name)
            pageName = (PAGE_NAME)
            commentNum = (IESUIUtils.getDisplayCountChinese(tag.count))
            report()
        }
    }

    companion object {
        /**
         * Page name sent with every show and click event from this header.
         */
        private const val PAGE_NAME = "comment_card"
        /**
         * Selection id meaning nothing is selected.
         */
        private const val INVALID_VALUE = -1L

        /**
         * Adapter over tagItems that creates chips through the holder's getItemView and records
         * each one in holder.tagViews.
         */
        class TagAdapter(
            private val tagItems: MutableList<AnchorV3Helper.CommentPageParams>,
            private val holder: CommentHeadVH,
            private val stats: List<CommentStat>,
            private val tags: List<CountedItem>,
            private val viewModel: CommentViewModel,
            private val item: CommentHeadItem,
            private val onClickTagCallback: (CommentState) -> Unit
        ) : FlowTagAdapter<AnchorV3Helper.CommentPageParams>(tagItems) {
            override fun getView(parent: FlowLayout, position: Int, tag: AnchorV3Helper.CommentPageParams): View {
                return holder.getItemView(holder.itemView.context, tag, item).apply {
                    // add(position, ...) needs position not past the list's current size.
                    holder.tagViews.add(position, this)
                }
            }
        }

        /**
         * Maps a flow-layout click position to the tag at that index in tagItems.
         */
        class TagClickListener(
            private val tagItems: MutableList<AnchorV3Helper.CommentPageParams>,
            private val holder: CommentHeadVH,
            private val stats: List<CommentStat>,
            private val tags: List<CountedItem>,
            private val viewModel: CommentViewModel,
            private val item: CommentHeadItem,
            private val onClickTagCallback: (CommentState) -> Unit
        ) : TagFlowLayout.OnTagClickListener {
            /**
             * Reports the click, then asks the view model to select the tag, forwarding the
             * resulting state to the bind caller.
             */
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                holder.onTagSelected(tagItems[position])
                viewModel.selectTag(tagItems[position], false, {
                    onClickTagCallback(it)
                })
                return true
            }
        }

        /**
         * Click handler for a single stat chip; holds the stat's params directly, not a position.
         */
        class ViewClickListener(
            private val tag: AnchorV3Helper.CommentPageParams,
            private val holder: CommentHeadVH,
            private val stats: List<CommentStat>,
            private val tags: List<CountedItem>,
            private val viewModel: CommentViewModel,
            private val item: CommentHeadItem,
            private val onClickTagCallback: (CommentState) -> Unit
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the click to the instrumentation agent before any handling of its own.
                ClickAgent.onClick(v)
                // Same sequence as a tag click: report first, then selectTag with false,
                // forwarding the result to the callback.
                holder.onTagSelected(tag)
                viewModel.selectTag(tag, false, {
                    onClickTagCallback(it)
                })
            }
        }

    }
}
