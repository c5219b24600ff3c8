// Stand-in for the partner app's video-call screen (the RTC call host, an outside engine): no call is
// made; the screen holds the call's presenter, whose RTC manager is a plain stand-in that keeps the beauty
// nodes put on the call's video, and shows the call beauty panel (BeautyEffectPanel) at its bottom.
package com.soltanor.android.rtc.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.android.xr.business.rtcmanager.RtcController
import my.maya.sdk.xrtc.business.effect.BeautyEffectPanel

class AVCallActivity : AppCompatActivity() {
    val presenter = AVCallPresenter()
    private var beautyPanel: BeautyEffectPanel? = null
    private lateinit var loadingView: ProgressBar

    /** Whether the beauty panel says it is loading. */
    var panelLoading = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        setContentView(root)
        loadingView = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(loadingView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val bottom = FrameLayout(this)
        root.addView(bottom, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        beautyPanel = BeautyEffectPanel(this, bottom).also { panel ->
            panel.listener = EffectCallback(this)
            panel.observeComposerInfo()
            panel.showPanel()
        }
    }

    fun getBeautyPanel(): BeautyEffectPanel? = beautyPanel

    fun showLoadingDialog(show: Boolean) {
        loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setPanelLoading(panel: BeautyEffectPanel?, loading: Boolean) {
        if (panel != null && panel === beautyPanel) {
            panelLoading = loading
        }
    }

    override fun onDestroy() {
        presenter.getRtcManager()?.release()
        super.onDestroy()
    }
}

/** The call's presenter: it holds the call's RTC manager. */
class AVCallPresenter {
    private val rtcManager = CallRtcManager()

    fun getRtcManager(): RtcController? = rtcManager
}

/**
 * Stand-in for the RTC engine's manager: no call, no video; it keeps the beauty composer nodes put on the
 * call's video (package path, node tag and value) under the SDK's call names.
 */
class CallRtcManager : RtcController {
    /** The composer packages on the video, each with its node values by tag. */
    val composerNodes = LinkedHashMap<String, MutableMap<String, Float>>()

    /** A node's value: the package, the node's tag and its value. */
    override fun joinChannel(server: String, token: String, volumeValue: Float): Int {
        composerNodes.getOrPut(server) { LinkedHashMap() }[token] = volumeValue
        return 0
    }

    override fun release() {
        composerNodes.clear()
    }

    override fun setChannelName(name: String) {
    }

    /** The whole set of nodes, each "path:tag:value". */
    override fun setVideoSources(sources: Array<String>, volume: Int): Int {
        composerNodes.clear()
        for (source in sources) {
            val parts = source.split(":")
            if (parts.size >= 3) {
                joinChannel(parts.dropLast(2).joinToString(":"), parts[parts.size - 2], parts.last().toFloatOrNull() ?: 0f)
            }
        }
        return 0
    }

    /** Takes these packages off the video. */
    override fun setVideoSource(sources: Array<String>, volume: Int): Int {
        sources.forEach { composerNodes.remove(it) }
        return 0
    }

    /** Puts these packages on the video. */
    override fun setAudioSources(sources: Array<String>) {
        sources.forEach { composerNodes.getOrPut(it) { LinkedHashMap() } }
    }
}
