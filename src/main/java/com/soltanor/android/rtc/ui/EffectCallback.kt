/*
 * Forwards beauty-panel events to the RTC manager that the activity's presenter returns, and to
 * the activity's loading UI, turning model lists into arrays of path strings. Every RTC call is
 * skipped when getRtcManager() returns null. Click and category-selection events do nothing.
 */
package com.soltanor.android.rtc.ui

import com.bytedance.android.xferrari.effect.impl.BaseBeautyPanel
import com.bytedance.android.xferrari.effect.entity.XQBeautyModel
import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory

class EffectCallback(private val activity: AVCallActivity) :
    BaseBeautyPanel.BeautyPanelListener {
    override fun onBeautyClick(composerBeauty: ComposerBeauty) {
    }

    override fun onNodeUpdate(path: String, nodeTag: String, v: Float) {
        activity.presenter.getRtcManager()?.joinChannel(path,nodeTag,v)
    }

    override fun onBeautyModelsReady(paths: List<String>, v: Int) {
        activity.presenter.getRtcManager()?.setVideoSources(paths.toTypedArray(),v)
    }

    override fun onCategorySelected(beautyCategory: BeautyCategory) {
    }

    override fun onBeautyReplace(
        oldPaths: List<XQBeautyModel>,
        newPaths: List<XQBeautyModel>,
        duration: Int
    ) {
        // Only the paths of oldPaths are passed on. newPaths and duration are not read, and the
        // array length is sent as the count.
        var paths = oldPaths.map{it.path}
        activity.presenter.getRtcManager()?.setVideoSource(paths.toTypedArray(),paths.size)
    }

    override fun onPanelLoading(loading: Boolean) {
        // Both the dialog and the panel state take the same loading flag, so they switch on and
        // off together.
        activity.showLoadingDialog(loading)
        activity.setPanelLoading(activity.getBeautyPanel(),loading)
    }

    override fun onBatchAdd(
        paths: List<XQBeautyModel>,
        duration: Int
    ) {
        var paths = paths.map{it.path}
        activity.presenter.getRtcManager()?.setAudioSources(paths.toTypedArray())
    }
}
