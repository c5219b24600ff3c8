package com.ss.android.ugc.aweme.tools.beauty

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem
import com.ss.android.ugc.aweme.tools.beauty.config.BeautyFeatureFlags
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyBuriedListener
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyService
import com.ss.android.ugc.aweme.tools.beauty.service.ComposerBeautyService
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPanel
import com.ss.android.ugc.aweme.tools.beautycore.views.ComposerBeautyViewImpl

/**
 * Builds a host's composer beauty panel: the beauty core's panel view over the service's
 * controller, in the host's container. What the panel puts on the camera goes to the host's view
 * listener as node changes: nodes taken off as a replace (with those put on instead), nodes put on
 * as a batch, and a changed value as a node update; the user's taps go to the buried listener.
 */
class ComposerPanelFactory(
    private val service: ComposerBeautyService,
    private val buried: BeautyBuriedListener
) {
    fun create(
        activity: AppCompatActivity,
        container: ViewGroup,
        listener: BeautyService.BeautyViewListener,
        showNow: Boolean
    ): BeautyService {
        val view = ComposerBeautyViewImpl(activity, service.controller)
        view.setContainer(container)
        view.hide()
        val panel = ComposerPanel(view, listener, buried)
        view.beautyOnInteractListener = PanelEvents(listener, buried)
        service.controller.getCategoryLiveData()?.observe(activity, panel)
        service.controller.getLoadingState().observe(activity, Observer { loading -> listener.onLoading(loading == true) })
        if (showNow) {
            panel.show()
        }
        return panel
    }

    private class ComposerPanel(
        private val view: ComposerBeautyViewImpl,
        private val listener: BeautyService.BeautyViewListener,
        private val buried: BeautyBuriedListener
    ) : BeautyService, Observer<List<BeautyItem>?> {
        private var shown: List<BeautyItem>? = null

        override fun onShow() {
            view.bindCategories()
            view.show()
            buried.onBeautifyEntrance()
        }

        override fun onHide() {
            view.hide()
        }

        override fun onChanged(value: List<BeautyItem>?) {
            view.bindCategories()
            val now = value.orEmpty()
            val before = shown
            shown = now
            if (!BeautyFeatureFlags.isEnabled) {
                return
            }
            if (before == null) {
                if (now.isNotEmpty()) {
                    listener.onBatchAdd(now, FULL_INTENSITY)
                }
                return
            }
            val removed = before.filter { old -> now.none { it.sameNode(old) } }
            val added = now.filter { new -> before.none { it.sameNode(new) } }
            if (removed.isNotEmpty()) {
                listener.onBeautyReplace(removed, added, FULL_INTENSITY)
            }
            if (added.isNotEmpty()) {
                listener.onBatchAdd(added, FULL_INTENSITY)
            }
            for (node in now) {
                val old = before.firstOrNull { it.sameNode(node) } ?: continue
                if (old.value != node.value) {
                    listener.onNodeUpdate(node.path, node.tag ?: "", node.value)
                }
            }
        }

        private fun BeautyItem.sameNode(other: BeautyItem) = effectId == other.effectId && tag == other.tag
    }

    /** The panel view's events: shown and hidden to the host, taps to the buried listener. */
    private class PanelEvents(
        private val listener: BeautyService.BeautyViewListener,
        private val buried: BeautyBuriedListener
    ) : BeautyPanel.BeautyPanelListener {
        override fun onShow() = listener.onShow()

        override fun onHide() = listener.onHide()

        override fun onDismiss() = buried.onBeautifyDismiss()

        override fun onCategorySelected(category: BeautyCategory) = buried.onCategoryClick(category)

        override fun onBeautySelected(beauty: ComposerBeauty) {
            buried.onBeautySelect(beauty)
            buried.onBeautifyClick(beauty)
        }

        override fun onBeautyDeselected(beauty: ComposerBeauty) {
        }

        override fun onBeautyIndexChanged(beauty: ComposerBeauty, i: Int, shortcuts: List<String>) {
        }

        override fun onBeautyOptionsChanged(beauty: ComposerBeauty, toList: List<String>) {
        }

        override fun onBeautyValueChanged(beauty: ComposerBeauty, index: Int, shortcuts: List<String>) {
        }

        override fun onClear() = buried.onBeautyReset(null)
    }

    companion object {
        /** The intensity the nodes are handed on with: all of their value. */
        private const val FULL_INTENSITY = 10000
    }
}
