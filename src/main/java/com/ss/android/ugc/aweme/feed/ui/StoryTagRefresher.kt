/*
 * Runnable that shows, hides or first inflates the story guide label on a StoryTagView. If a guide
 * view exists, its visibility follows shouldHideGuide for the current aweme. If not, the stub is
 * inflated only when the guide should show, its text is set from the familiar story config, and a
 * StoryGuideClickListener is attached.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.familiar.experiment.FamiliarStoryConfigSetting

class StoryTagRefresher internal constructor(private val tagView: StoryTagView) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105175).isSupported) {
            return
        }
        val aweme = tagView.aweme
        // Patch hook of the tag view's guide refresh, which runs inline here
        if (PatchProxy.proxy(arrayOf<Any?>(aweme), tagView, StoryTagView.changeQuickRedirect, false,
                        105182).isSupported) {
            return
        }
        // If the label is not yet inflated and should stay hidden, return without inflating the
        // stub.
        if (tagView.guideView == null && tagView.shouldHideGuide(aweme)) {
            return
        }
        if (tagView.guideView != null) {
            val guideView = tagView.guideView ?: return
            guideView.visibility = if (tagView.shouldHideGuide(aweme)) View.GONE else View.VISIBLE
            return
        }
        // A non-ViewStub or a null inflate result stops here and leaves guideView null, so a later
        // run tries again.
        val stub = tagView.viewStub as? ViewStub ?: return
        val view = stub.inflate() ?: return
        tagView.guideView = view
        val guideView = tagView.guideView
        if (guideView != null) {
            val textView = guideView.findViewById<TextView>(R.id.cx7)
            if (textView != null) {
                val config = FamiliarStoryConfigSetting.getFamiliarStoryConfig()
                // If the config or its guideText is missing, the label text is set to empty.
                textView.text = if (config != null && config.guideText != null) config.guideText else ""
            }
        }
        view.setOnClickListener(StoryGuideClickListener(tagView))
    }
}
