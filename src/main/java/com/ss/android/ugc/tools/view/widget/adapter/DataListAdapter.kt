package com.ss.android.ugc.tools.view.widget.adapter

import androidx.recyclerview.widget.RecyclerView

/** A list adapter over one mutable list of items: replace the whole list, or change one item in place. */
abstract class DataListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<T> = mutableListOf()

    fun getDataList(): List<T> = items

    fun setDataList(dataList: List<T>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun updateItem(item: T, index: Int) {
        if (index in items.indices) {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size
}
