package com.ss.android.ugc.aweme.familiar

import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/** A friend's avatar shown in the sync prompt. */
data class AvatarItem(val url: String) : Serializable {
    fun toUrlModel(): UrlModel = UrlModel().apply {
        uri = url
        urlList = listOf(url)
    }
}
