/*
 * Creates a new DefaultCategoryOperator on every getPanel call, all sharing one subject, so
 * repeated calls for the same category yield separate listener lists.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.effects

import com.ss.android.ugc.aweme.sticker.repository.api.PanelRepository
import io.reactivex.subjects.PublishSubject

/**
 * Default implementation of [PanelRepository]
 */
class DefaultOperatorFactory(
    private val operatorSubject: PublishSubject<PanelRepository.Panel>
) : PanelRepository {

    override fun getPanel(category: String): PanelRepository.Panel {
        return DefaultCategoryOperator(category, operatorSubject)
    }
}
