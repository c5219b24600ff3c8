package com.ss.android.ugc.aweme.tools.beauty.effect

import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautycore.BeautyParams
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautycore.views.ComposerBeautyViewImpl
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** The older beauty package's name for the beauty core's panel presenter. */
typealias BeautyPanelPresenter = com.ss.android.ugc.aweme.tools.beautycore.download.BeautyPanelPresenter

/** The panel view the presenter drives. */
val BeautyPanelPresenter.view: ComposerBeautyViewImpl
    get() = beautyViewImpl

/** The values and downloads of the presenter's options: one helper for each data source. */
internal val BeautyPanelPresenter.helper: BeautyPanelHelper
    get() = BeautyPanelHelper.of(source)

/** Puts the option's values back to the ones its extra gives, with the bar positions they make. */
fun BeautyPanelPresenter.resetBeauty(beauty: ComposerBeauty) {
    beauty.beautifyExtra.items?.forEach { item ->
        source.setEffectValue(beauty, item.tag, item.value)
        beauty.progressValue = BeautyParams.computeProgress(
            BeautyParams.ParamItem(item.doubleDirection, 100, max = item.max, min = item.min, value = item.value)
        ).progress
    }
}

/** Closes the panel: the host is told it was dismissed, then the view is hidden. */
fun BeautyPanelPresenter.dismissPanel() {
    beautyViewImpl.beautyOnInteractListener?.onDismiss()
    beautyViewImpl.hide()
}

/** An option's values as the data source keeps them, and the downloads of its packages. */
internal class BeautyPanelHelper private constructor(source: BeautyController) {
    private val sourceRef = WeakReference(source)
    private val source: BeautyController
        get() = sourceRef.get()!!
    val downloadHelper = BeautyDownloadHelper()

    /** Keeps the value of the option's node with the tag. */
    fun updateItem(beauty: ComposerBeauty, tag: String, value: Float) = source.setEffectValue(beauty, tag, value)

    /** The value kept for the option's node with the tag, or [defaultValue] when none is kept. */
    fun computeValue(beauty: ComposerBeauty, tag: String, defaultValue: Float): Float =
        source.getEffectValue(beauty, tag, defaultValue)

    companion object {
        private val helpers = WeakHashMap<BeautyController, BeautyPanelHelper>()

        fun of(source: BeautyController): BeautyPanelHelper = synchronized(helpers) {
            helpers.getOrPut(source) { BeautyPanelHelper(source) }
        }
    }
}
