/*
 * Shows a list of T as RecyclerView rows inflated from one entry layout; subclasses supply
 * bindItem and may override onItemClick. Binding follows window attachment. onCreateViewHolder
 * registers an attach listener that calls attachItem, and onBindViewHolder rebinds only a row that
 * is already attached, so any other row is filled in when it next attaches. attachItem finds the
 * item by adapter position, stores it in the holder's extras and calls bindItem. Before doing its
 * own work, each method checks its Robust redirect, and when the proxy reports support, the
 * proxy's result is used instead.
 */
package com.ss.android.ugc.aweme.property.vesdkpanel

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R

abstract class SimpleRecycleAdapter<T> constructor
/**
 * Simple RecyclerView Adapter
 *
 */
(
    context: Context,
    mData: List<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Created once in init from the constructor's context and used by onCreateViewHolder for every
    // row.
    private val inflater: LayoutInflater
    @JvmField
    val context: Context
    // Set once from the constructor and not replaced here; its size bounds every position that
    // getItem and getItemCount accept.
    private var data: List<T>

    fun getItem(i: Int): T? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(i), this, redirect, false, 161766)
        if (result.isSupported) {
            return result.result as T?
        }
        // An out-of-range index gives null instead of throwing: with three items, both i = 3 and i
        // = -1 return null, and callers then skip the row.
        return if (i < 0 || i >= data.size) null else data[i]
    }

    fun attachItem(holder: SimpleViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder), this, redirect, false, 161772).isSupported) return
        val i: Int = holder.getAdapterPosition()
        // getAdapterPosition is negative (NO_POSITION) when the holder has no current position,
        // for example after its item was removed, so nothing is bound.
        if (i < 0) return
        val item: T? = getItem(i)
        if (item != null) {
            // keep the bound item on the holder
            if (!PatchProxy.proxy(arrayOf<Any?>(item), holder, SimpleViewHolder.redirect, false, 161786).isSupported) {
                holder.extras.put("__________", item)
            }
            // The item is stored before bindItem runs, so bindItem can read it from extras; if the
            // patch takes over the store, bindItem still runs.
            bindItem(holder, item, i)
        }
    }

    abstract fun bindItem(holder: SimpleViewHolder, t: T, position: Int)
    // Does nothing beyond its patch check; onBindViewHolder calls it just before attachItem, and
    // the detach listener also calls it.
    fun detachItem(holder: SimpleViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder), this, redirect, false, 161773).isSupported) return
    }

    open fun onItemClick(holder: SimpleViewHolder, data: T, index: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, data, index), this, redirect, false, 161771).isSupported) return
    }
    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        public override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, clickRedirect, false, 161762).isSupported) return
            ClickAgent.onClick(view)
            // Only views tagged with a SimpleViewHolder go further; every click is still reported
            // to ClickAgent first.
            if (view.tag == null || view.getTag() !is SimpleViewHolder) return
            val holder: SimpleViewHolder = view.tag as SimpleViewHolder
            // Looks up by holder.position, not by the adapter position that attachItem uses; a
            // position outside data makes getItem return null, and the click is dropped.
            val item: T? = getItem(holder.position)
            if (item != null) {
                onItemClick(holder, item, holder.position)
            }
        }
    }

    fun onItemLongClick(holder: SimpleViewHolder, data: T, index: Int): Boolean {
        // a patched result is not used, the long click is never consumed
        PatchProxy.proxy(arrayOf<Any?>(holder, data, index), this, redirect, false, 161774)
        return false
    }

    private val longClickListener: View.OnLongClickListener = object : View.OnLongClickListener {
        public override fun onLongClick(view: View): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, longClickRedirect, false, 161763)
            if (result.isSupported) return result.result as Boolean
            if (view.tag == null || view.getTag() !is SimpleViewHolder) return false
            val holder: SimpleViewHolder = view.tag as SimpleViewHolder
            val item: T? = getItem(holder.position)
            if (item != null) return onItemLongClick(holder, item, holder.position)
            return false
        }
    }

    init {
        this.data = mData
        inflater = LayoutInflater.from(context)!!
        this.context = context
    }

    public override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 161770)
        if (result.isSupported) return result.result as Int
        return data.size
    }

    public override fun onBindViewHolder(pHolder: RecyclerView.ViewHolder, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(pHolder, i), this, redirect, false, 161767).isSupported) return
        // A new or detached row is not bound here; its attach listener calls attachItem once the
        // row enters the window.
        val isAttatched: Boolean =
            if ((pHolder is SimpleViewHolder) && (pHolder.itemView != null)) isViewAttatched(
                pHolder.itemView
            ) else false
        if (isAttatched) {
            detachItem(pHolder as SimpleViewHolder)
            attachItem(pHolder as SimpleViewHolder)
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, redirect, false, 161769)
        if (result.isSupported) return result.result as RecyclerView.ViewHolder
        val convertView: View = inflater.inflate(R.layout.app_item_panel_entry, parent, false)!!
        // One listener instance serves every row, so it finds the row through the view tag and not
        // through a captured holder.
        convertView.setOnClickListener(clickListener)
        convertView.setOnLongClickListener(longClickListener)
        val holder: SimpleViewHolder = SimpleViewHolder(convertView)
        // The anonymous listener captures this holder, so attaching or detaching this view always
        // leads back to it.
        convertView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            public override fun onViewAttachedToWindow(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, attachStateRedirect, false, 161764).isSupported) return
                attachItem(holder)
            }

            public override fun onViewDetachedFromWindow(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, attachStateRedirect, false, 161765).isSupported) return
                detachItem(holder)
            }
        })
        return holder
    }

    companion object {
        // Robust hot-patch redirects
        @JvmField
        var redirect: ChangeQuickRedirect? = null

        @JvmField
        var companionRedirect: ChangeQuickRedirect? = null

        @JvmField
        var clickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var longClickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var attachStateRedirect: ChangeQuickRedirect? = null

        private fun isViewAttatched(view: View?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, companionRedirect, false, 161761)
            if (result.isSupported) return result.result as Boolean
            // Before KitKat, isAttachedToWindow is not available, so a non-null Handler, which a
            // view has only while attached, is used to tell attachment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) return view!!.isAttachedToWindow();
 else return (view!!.getHandler() != null)
        }
    }
}
