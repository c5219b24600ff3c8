/*
 * Renders the footer row of a transaction-details list. onCreateViewHolder inflates the footer
 * layout into an ItemViewHolder, and bindViewHolder writes the FooterItem's text into that
 * holder's title TextView. Each step first asks PatchProxy whether a patch takes over, passing the
 * shared changeQuickRedirect field and a distinct integer per step. When the returned result
 * reports isSupported, the patch's result is used or the step returns early.
 */
package com.bytedance.android.livesdk.livecommerce.broadcast.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.livecommerce.entity.FooterItem
import com.bytedance.android.livesdk.livecommerce.multitype.ItemViewBinder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 *@Description 订单交易详情底部去绑定器
 * (1).内部类ItemViewHolder为底view的ViewHolder。
 * (2).在此类中实现了将item底部数据和底ViewBinder进行绑定。
 */
class TransactionDetailsFooterViewBinder : ItemViewBinder<FooterItem, TransactionDetailsFooterViewBinder.ItemViewHolder>() {

    /**
     * One redirect field is shared by every instance of this binder, and every PatchProxy call
     * made for the binder itself reads it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        val redirectTarget = PatchProxy.proxy(arrayOf<Any?>(inflater, parent), this, changeQuickRedirect, false, 33210)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as ItemViewHolder
        }
        // attachToRoot is false so that RecyclerView attaches the row itself; the view is inflated
        // from parent.context, not from the passed inflater.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ttlive_sheet_dialog_order_details_footer,parent,false)
        return ItemViewHolder(view)
    }

    override fun bindViewHolder(holder: ItemViewHolder, item: FooterItem, position: Int, count: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item, position, count), this, changeQuickRedirect, false, 33211).isSupported) {
            return
        }
        // This local shadows the binder's field, so the next two PatchProxy calls use the holder's
        // redirect with the holder as target.
        val changeQuickRedirect = ItemViewHolder.changeQuickRedirect
        // This is the holder-level bind step; if it is taken over, the text is never set.
        if (PatchProxy.proxy(arrayOf<Any?>(item), holder, changeQuickRedirect, false, 33209).isSupported) {
            return
        }
        // The title view lookup itself can be redirected by a patch
        val titleTarget = PatchProxy.proxy(arrayOf<Any?>(), holder, changeQuickRedirect, false, 33208)
        val titleView = if (titleTarget.isSupported) titleTarget.result as TextView else holder.titleView
        titleView.text = item.text
    }


    class ItemViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The lookup runs once, on first access, and its result is cached for the holder's
         * lifetime, even when a patch supplies it.
         */
        val titleView:TextView by lazy{
            val redirectTarget = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33207)
            if (redirectTarget.isSupported) {
                return@lazy redirectTarget.result as TextView
            }
            itemView.findViewById<TextView>(R.id.tv_tip)
        }
    }
}
