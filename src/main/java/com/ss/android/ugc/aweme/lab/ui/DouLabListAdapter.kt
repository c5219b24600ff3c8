/*
 * Lays out a RecyclerView from IdeaData: a header at position 0, then hotIdeaCount outer rows,
 * then topIdeaCount inner rows, with an inner title row only when outer rows come before them.
 * getItemCount, getItemViewType and onBindViewHolder each rebuild this layout with their own
 * arithmetic, so they must change together. Outer and inner rows both read from allIdeas, with
 * outer ideas first and inner ideas right after them.
 */
package com.ss.android.ugc.aweme.lab.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.lab.ideas.LabType
import com.ss.android.ugc.aweme.lab.idea.IdeaData

/**
 * 实验列表适配器
 * 传入实验列表数据，展示实验条目，分内外测
 */
class DouLabListAdapter(private val douLabList: IdeaData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private fun hasOuterItems() =
        douLabList.hotIdeaCount != 0

    /**
     * With hot=2 and top=3 this gives 7 rows: header, two outer rows, the title and three inner
     * rows.
     */
    override fun getItemCount(): Int {
        return if (douLabList.topIdeaCount != 0) {
            if (hasOuterItems())
                douLabList.hotIdeaCount + douLabList.topIdeaCount + 2 //头部与内测标题各占一个位置
            else
                douLabList.hotIdeaCount + douLabList.topIdeaCount + 1 //头部占一个位置
        } else if (douLabList.hotIdeaCount != 0) {
            douLabList.hotIdeaCount + 1
        } else {
            1 //只有头部
        }

    }


    /**
     * 视图类型：-1 头部，0 外测条目，1 内测标题，
     * 2 内测普通条目，3 内测首条，4 内测末条，5 内测唯一条目
     */
    override fun getItemViewType(position: Int): Int {
        // With hot=2 and top=3 the types are: 0→-1, 1–2→0, 3→1, 4→3 (first), 5→2, 6→4 (last).
        return when {
            position == 0 -> -1
            douLabList.topIdeaCount == 0 -> 0

            // With no outer rows there is no title, so the inner rows start at position 1.
            !hasOuterItems() -> {
                if (douLabList.topIdeaCount == 1 && position == 1)
                    5
                else when {
                    position == 1 -> 3
                    position == itemCount - 1 -> 4
                    else -> 2
                }
            }

            position <= douLabList.hotIdeaCount -> 0

            position == (douLabList.hotIdeaCount + 1) -> 1

            // A single inner row gets type 5 instead of being both first and last.
            douLabList.topIdeaCount == 1 && position == (douLabList.hotIdeaCount + 2) -> 5

            position == (douLabList.hotIdeaCount + 2) -> 3

            position == itemCount - 1 -> 4

            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and title holders bind nothing, and only DouLabListHolder receives data.
        when (holder) {
            is DouLabListHolder -> when (getItemViewType(position)) {
                0 ->                                                        // 外测
                    holder.bind(douLabList.allIdeas[position - 1], LabType.OUTER, getItemViewType(position))

                2, 3, 4 ->                                                  // 内测普通、首条、末条
                    holder.bind(douLabList.allIdeas[position - if (hasOuterItems()) 2 else 1], LabType.INNER, getItemViewType(position))

                5 ->             // 内测单个 Holder

                    holder.bind(douLabList.allIdeas[position - if (hasOuterItems()) 2 else 1], LabType.INNER, getItemViewType(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type except -1 and 1 uses the same item layout, and bind receives the type so it
        // can tell the rows apart.
        return when (viewType) {
            -1                   // 头部View
            -> HeaderHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.doulab_list_header,
                    parent,
                    false
                )
            )
            1              // '内测'标题
            -> InnerLabTitleHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.doulab_inner_title,
                    parent, false
                )
            )
            else ->
                DouLabListHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.doulab_list_item,
                        parent, false
                    )
                )
        }
    }


    companion object {

    }
}
