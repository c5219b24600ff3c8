/*
 * Function object that writes each beautify item's tag and value to the presenter helper; a null
 * item list changes nothing.
 */
package com.ss.android.ugc.aweme.tools.beauty.effect

import com.ss.android.ugc.aweme.beauty.ComposerBeauty

private class BeautyItemUpdater(private val presenter: BeautyPanelPresenter) :
    (ComposerBeauty) -> Unit {
    override fun invoke(beauty: ComposerBeauty) {
        beauty.beautifyExtra.items?.let { items ->
            for (bean in items)
                presenter.helper.updateItem(beauty, bean.tag, bean.value)
        }
    }
}
