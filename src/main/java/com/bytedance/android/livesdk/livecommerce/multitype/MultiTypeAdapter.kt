/*
 * Picks a row's view type as the index of the first registered class its item is an instance of,
 * and uses that index to pick the binder that creates and binds the row. A class registered
 * earlier wins when an item matches several, e.g. a superclass registered before its subclass.
 */
package com.bytedance.android.livesdk.livecommerce.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items of several classes, each class drawn by the binder registered for it.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val classes = ArrayList<Class<*>>()
    private val binders = ArrayList<ItemViewBinder<Any, RecyclerView.ViewHolder>>()

    var items: List<Any> = emptyList()

    @Suppress("UNCHECKED_CAST")
    fun <T> register(type: Class<out T>, binder: ItemViewBinder<T, *>) {
        classes.add(type)
        binders.add(binder as ItemViewBinder<Any, RecyclerView.ViewHolder>)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // An item that is an instance of no registered class throws IllegalStateException from the
        // check below.
        val type = classes.indexOfFirst { it.isInstance(item) }
        check(type >= 0) { "no binder for ${item.javaClass.name}" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        binders[viewType].onCreateViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binders[holder.itemViewType].bindViewHolder(holder, items[position], position, itemCount)
    }
}
