/*
 * Inflates the mention host layout, then in onViewCreated binds the caption field and builds a
 * MentionController over it, with this fragment as its callback, so a picked user comes back
 * through onMentionSelected. The caption must be bound before the controller is made, because the
 * controller's TitleModule wraps it.
 */
package com.ss.android.ugc.aweme.tools

import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.port.`in`.MentionService
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.shortvideo.MentionController
import com.ss.android.ugc.aweme.shortvideo.TitleModule
import com.ss.android.ugc.aweme.views.mention.MentionEditText

/**
 * A caption being written with @-mentions (MentionController): typing "@" shows the users to
 * mention in place of the page's other fields, and a picked user replaces what was typed after "@".
 */
class MentionCaptionFragment : Fragment(), MentionService.MentionInputCallback {
    lateinit var caption: MentionEditText
    lateinit var controller: MentionController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tools_mention_host, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        caption = view.findViewById(R.id.mention_caption)
        controller = MentionController(this, 0, TitleModule(caption), view, this)
    }

    override fun onMentionSelected(user: User) {
        val text = caption.text ?: return
        // The replaced run starts at the last "@", or at the end when there is none, so the
        // mention is appended. Example: "hi @jo" gives start 3, and picking Ann yields "hi @Ann "
        // with the span on 3 to 7, leaving the trailing space outside it.
        val start = text.lastIndexOf("@").let { if (it < 0) text.length else it }
        val mention = "@" + user.nickname
        text.replace(start, text.length, "$mention ")
        text.setSpan(MentionEditText.MentionSpan(Color.rgb(0xFA, 0xCE, 0x15), user.uid), start, start + mention.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        controller.showListPanel()
    }
}
