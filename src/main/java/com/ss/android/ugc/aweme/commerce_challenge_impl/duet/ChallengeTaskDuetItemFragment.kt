package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.playerkit.videoview.VideoViewComponent

/**
 * One page of the duet panel: the video of aweme, played while the page is the pager's current one
 * (the pager marks it visible) and paused when it is not.
 */
class ChallengeTaskDuetItemFragment : Fragment() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    var aweme: Aweme? = null
    var videoViewComponent: VideoViewComponent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { setBackgroundColor(Color.BLACK) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the pager finds a tapped page by its tag, the page's index
        view.tag = arguments?.getInt("position") ?: 0
        videoViewComponent = VideoViewComponent().apply { wrap(view as ViewGroup) }
        if (userVisibleHint) {
            play()
        }
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) play() else videoViewComponent?.pause()
    }

    /** Plays the video from its first address; nothing when it has none or the page has no view. */
    fun play() {
        val component = videoViewComponent ?: return
        if (component.isPlaying) return
        val url = aweme?.video?.downloadAddr?.urlList?.firstOrNull() ?: return
        component.play(url)
    }

    override fun onDestroyView() {
        videoViewComponent?.pause()
        videoViewComponent = null
        super.onDestroyView()
    }
}
