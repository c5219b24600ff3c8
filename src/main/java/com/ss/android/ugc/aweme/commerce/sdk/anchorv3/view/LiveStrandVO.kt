/*
 * Holds the avatar, navigation link and nickname of a live entry; each field is nullable and
 * defaults to null.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import com.ss.android.ugc.aweme.base.model.UrlModel

data class LiveStrandVO(
        @JvmField val avatar: UrlModel? = null,
        @JvmField val navLink: String? = null,
        @JvmField val nickName: String? = null
)
