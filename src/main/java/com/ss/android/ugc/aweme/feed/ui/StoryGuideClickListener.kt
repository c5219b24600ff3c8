/*
 * Shows the story guide dialog when the inflated guide label is tapped. onClick builds a
 * StoryGuideDialog in the view stub's context and wires its R.id.bjx view to
 * FastShootClickListener. It also sets isStoryGuideShowing, which GuideDismissListener clears on
 * dismiss, and logs an intro-show event.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.view.View
import android.view.ViewStub
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.familiar.service.FamiliarServiceHolder

internal class StoryGuideClickListener(val tagView: StoryTagView) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 105179).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        val context = (tagView.viewStub as ViewStub).context
        val dialog = StoryGuideDialog(context)
        dialog.show()
        // The lookup comes after show, because a Dialog creates its content when it is first
        // shown; if the window or view is null, the button simply gets no listener.
        dialog.window?.findViewById<View>(R.id.bjx)?.setOnClickListener(FastShootClickListener(this, dialog))
        val feedService = FamiliarServiceHolder.familiarFeedService
        feedService.isStoryGuideShowing = true
        dialog.setOnDismissListener(GuideDismissListener.instance)
        // Indexes are sent one-based, so an index of 0 is logged as 1, and a null view model also
        // logs 1; read_cnt and folder_id may be null.
        EventLogger.log("fast_shoot_intro_show", EventBuilder.create()
                .param("shoot_way", "fast_shoot_label")
                .param("enter_from", tagView.enterFrom)
                .param("enter_method", "click_label")
                .param("read_cnt", tagView.viewModel?.readCount(tagView.currentAweme))
                .param("from_index", (tagView.viewModel?.fromIndex(tagView.currentAweme) ?: 0) + 1)
                .param("current_index", (tagView.viewModel?.currentIndex(tagView.currentAweme) ?: 0) + 1)
                .param("folder_id", tagView.currentAweme?.storyGroup?.folderId).params)
    }
}
