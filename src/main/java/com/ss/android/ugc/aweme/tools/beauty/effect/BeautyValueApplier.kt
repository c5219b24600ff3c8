/*
 * Function object that resets a beauty through the presenter, then sends each item's value to the
 * view listener.
 */
package com.ss.android.ugc.aweme.tools.beauty.effect

import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beauty.isCanUpdateComposerNode

private class BeautyValueApplier(private val presenter: BeautyPanelPresenter) :
    (ComposerBeauty) -> Unit {
    override fun invoke(beauty: ComposerBeauty) {
        presenter.resetBeauty(beauty)
        beauty.beautifyExtra.items?.let { beans ->
            for (bean in beans) {
                // Items are sent only for a downloaded beauty that can update its composer node,
                // and the value is divided by 100, so 80 becomes 0.8.
                if (presenter.helper.downloadHelper.isDownloaded(beauty) && beauty.isCanUpdateComposerNode) {
                    presenter.view.beautyViewListener?.onValueChanged(
                        beauty.effect.unzipPath, bean.tag,
                        bean.value / 100.0f
                    )
                }
            }
        }
    }
}
