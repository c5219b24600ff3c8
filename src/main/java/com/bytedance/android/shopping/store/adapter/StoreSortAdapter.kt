/*
 * Shows the sort columns as a list replaced wholesale by submit. It inflates one StoreSortHolder
 * per row, each given onItemClick, and binds each holder with its column and position.
 */
package com.bytedance.android.shopping.store.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.shopping.R
import com.bytedance.android.shopping.store.holder.StoreSortHolder
import com.bytedance.android.shopping.store.repository.model.ColumnItem

/** The horizontal bar of sort columns; a tap hands the column to onItemClick. */
class StoreSortAdapter(
    private val context: Context,
    private val onItemClick: (ColumnItem) -> Unit
) : RecyclerView.Adapter<StoreSortHolder>() {

    private var columns: List<ColumnItem> = emptyList()

    fun submit(list: List<ColumnItem>) {
        columns = list
        notifyDataSetChanged()
    }

    /**
     * Inflates with the adapter's own context, not the parent's, and does not attach the row;
     * RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreSortHolder =
        StoreSortHolder(LayoutInflater.from(context).inflate(R.layout.ec_store_sort_item, parent, false), onItemClick)

    override fun onBindViewHolder(holder: StoreSortHolder, position: Int) {
        // An empty payload list asks for a full bind.
        holder.dispatchBind(columns[position], position, emptyList())
    }

    override fun getItemCount(): Int = columns.size
}
