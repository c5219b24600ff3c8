/*
 * Mutable, Serializable data holder for an optional avatar list, two optional texts and an aweme
 * id that defaults to null.
 */
package com.ss.android.ugc.aweme.familiar.publishsync

import com.ss.android.ugc.aweme.familiar.AvatarItem
import java.io.Serializable

data class SyncToDuoshanDialogParam(
    var avatarList: List<AvatarItem>?,
    var textA: String?,
    var title: String?,
    var currentPublishAwemeId: String? = null
) : Serializable
