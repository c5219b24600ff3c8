/*
 * Holds the callbacks registered for one category key. When cleared, it pushes itself onto a
 * shared PublishSubject so that the subject's subscribers can act on its listeners. Its panelId is
 * simply that key.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.effects

import com.ss.android.ugc.aweme.sticker.repository.api.EffectListCallback
import com.ss.android.ugc.aweme.sticker.repository.api.PanelRepository
import io.reactivex.subjects.PublishSubject

/**
 * Implement of [PanelRepository.Panel] which collects the operations bound with a category
 * and publishes itself to the operator subject.
 */
class DefaultCategoryOperator(
    private val categoryKey: String,
    private val operatorSubject: PublishSubject<PanelRepository.Panel>
) : PanelRepository.Panel {

    private val operations by lazy {
        mutableListOf<EffectListCallback>()
    }

    override val panelId: String get() {
        return categoryKey
    }

    /**
     * Appends without checking for duplicates and returns this panel so calls can be chained.
     */
    override fun setListener(operation: EffectListCallback): PanelRepository.Panel {
        getOperations() += operation
        return this
    }

    override val listeners: List<EffectListCallback>
        get() = getOperations()

    /**
     * The listener list is left intact; this only emits the panel to the subject.
     */
    override fun clear() {
        operatorSubject.onNext(this)
    }

    @JvmName("operationList") private fun getOperations(): MutableList<EffectListCallback> = this.operations
}
