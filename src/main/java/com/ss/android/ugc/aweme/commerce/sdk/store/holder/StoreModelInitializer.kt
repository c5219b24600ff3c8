package com.ss.android.ugc.aweme.commerce.sdk.store.holder

import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.ss.android.ugc.aweme.commerce.sdk.store.StoreModel
import kotlin.reflect.KClass

/** Gets a cell's view model from the cell's host, keyed by keyClass (for a lazy). */
class StoreModelInitializer<VM : StoreModel>(
    private val holder: JediViewHolder<*, *>,
    private val viewModelClass: KClass<VM>,
    private val keyClass: KClass<*>
) : () -> VM {
    override fun invoke(): VM = holder.createViewModel(viewModelClass, keyClass)
}
