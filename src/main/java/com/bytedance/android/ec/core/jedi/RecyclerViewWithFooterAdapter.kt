package com.bytedance.android.ec.core.jedi

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 支持 footer 的 adapter 抽象类，实现了 getItemCount、getItemViewType、onBindViewHolder 和 onCreateViewHolder 方法
 * 使用方只需要：1、设置是否展示 footer；2、实现 5 个抽象成员即可
 */
abstract class RecyclerViewWithFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Int.MIN_VALUE stays clear of content types such as the default 0. getContentViewType
         * must never return it, or a content row would be routed to the footer.
         */
        const val TYPE_FOOTER = Int.MIN_VALUE
    }

    /**
     * 控制是否绑定 footer
     */
    var showFooter: Boolean = true

    /**
     * 子类当做业务相关的 content count，而非总的 item count
     */
    abstract val contentCount: Int

    /**
     * 子类当做业务相关的 content view type，而非知道要返回（由于和 footer 类型不冲突，因此目前都直接返回 0 即可）
     */
    open fun getContentViewType(position: Int): Int = 0

    /**
     * 子类把你们的绑定逻辑搬过来
     */
    abstract fun bindFooterViewHolder(holder: RecyclerView.ViewHolder)

    /**
     * 子类把你们的绑定逻辑搬过来
     */
    abstract fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * 子类把你们的创建逻辑搬过来
     */
    abstract fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * 子类把你们的创建逻辑搬过来
     */
    abstract fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * 总的 item 数量为：content count + footer 数量（0或1）
     */
    override fun getItemCount(): Int {
        // For example, contentCount 5 with the footer gives 6 items, and the footer sits at
        // position 5.
        return if (showFooter) 1 + contentCount else contentCount
    }

    /**
     * 如果需要展示 footer 且 position 为最后一个，则 view type 为 footer 的 view type
     * 否则 view type 为 content 的 view type
     */
    override fun getItemViewType(position: Int): Int {
        // The footer is always the last position, index contentCount. When the footer is hidden,
        // every position goes to getContentViewType.
        return if (showFooter && position == contentCount) TYPE_FOOTER else getContentViewType(position)
    }

    /**
     * 如果是 footer view type，则调用 bindFooterViewHolder
     * 否则调用 bindContentViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch uses the same type check as creation, so a holder built by
        // createFooterViewHolder is only ever bound by bindFooterViewHolder.
        if (getItemViewType(position) == TYPE_FOOTER) {
            bindFooterViewHolder(holder)
        } else {
            bindContentViewHolder(holder, position)
        }
    }

    /**
     * 如果是 footer view type，则调用 createFooterViewHolder
     * 否则调用 createContentViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (TYPE_FOOTER == viewType) {
            createFooterViewHolder(parent)
        } else {
            createContentViewHolder(parent, viewType)
        }
    }

}
