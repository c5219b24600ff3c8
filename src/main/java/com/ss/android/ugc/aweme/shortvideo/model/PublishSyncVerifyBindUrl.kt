package com.ss.android.ugc.aweme.shortvideo.model

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** The setting of the page that verifies and binds the partner account of a user without a phone number. */
@ABKey(a = "verify_binding_url")
object PublishSyncVerifyBindUrl {
    @Group(a = true)
    const val DEFAULT = "https://bind.example/certBinding.html"
}
