package com.ss.android.ugc.aweme.shortvideo

import com.ss.android.ugc.aweme.views.mention.MentionEditText

/** The caption (title) input of the publish page. */
class TitleModule(val widget: MentionEditText)
