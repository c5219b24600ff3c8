/*
 * Row holder that caches child views by id and makes itself its view's tag, so code holding only
 * the view can fetch the holder.
 */
package com.ss.android.ugc.aweme.property.vesdkpanel

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

/** A row of SimpleRecycleAdapter: finds its views once, carries extras, and is its view's tag. */
class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val extras = HashMap<String, Any?>()
    private val views = SparseArray<View>()

    init {
        itemView.tag = this
    }

    /**
     * Looks the id up once and caches the view. An id that is not found stores null, so it is
     * searched again on the next call.
     */
    fun getView(id: Int): View? {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        return view
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
