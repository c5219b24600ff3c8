package com.ss.android.ugc.aweme.share.invitefriends

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** How friends are invited to a video: 0 by an image with a QR code and the token, 1 by the token text. */
@ABKey(a = "story_share_type")
object AbInviteTypeExp {
    @Group(a = true)
    const val IMAGE = 0

    @Group
    const val TEXT = 1
}
