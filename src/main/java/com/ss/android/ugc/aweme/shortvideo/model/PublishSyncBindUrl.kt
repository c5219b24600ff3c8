package com.ss.android.ugc.aweme.shortvideo.model

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** The setting of the page that binds the partner account of a user with a phone number. */
@ABKey(a = "key_binding_url")
object PublishSyncBindUrl {
    @Group(a = true)
    const val DEFAULT = "https://bind.example/easyBinding.html?mobile="
}
