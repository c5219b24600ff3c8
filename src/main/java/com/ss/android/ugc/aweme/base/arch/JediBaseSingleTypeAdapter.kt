/*
 * Narrows the multi-type base adapter to a single row kind, so a subclass only has to supply one
 * holder factory.
 */
package com.ss.android.ugc.aweme.base.arch

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.bytedance.jedi.ext.adapter.JediViewHolder

/** A JediBaseMultiTypeAdapter whose items all use the holder onCreateViewHolder(parent) makes. */
abstract class JediBaseSingleTypeAdapter<T>(
    parent: LifecycleOwner? = null,
    diffCallback: DiffUtil.ItemCallback<T>? = null
) : JediBaseMultiTypeAdapter<T>(parent, diffCallback) {

    abstract fun onCreateViewHolder(parent: ViewGroup): JediViewHolder<*, T>

    /**
     * Every position reports type 0, so createJediViewHolder always receives 0 and can ignore it.
     */
    override fun getBasicItemViewType(position: Int): Int = 0

    override fun createJediViewHolder(parent: ViewGroup, viewType: Int): JediViewHolder<*, *> =
        onCreateViewHolder(parent)
}
