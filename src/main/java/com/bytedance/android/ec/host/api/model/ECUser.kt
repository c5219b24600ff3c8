package com.bytedance.android.ec.host.api.model

import com.bytedance.android.ec.core.service.EcLoginHelper
import java.io.Serializable

/** The creator whose shop a page shows. */
class ECUser : Serializable {
    var uid: String = ""
    var secUid: String = ""
    var nickname: String? = null
    var avatarMedium: ECUrlModel? = null
    /** 0 not followed, 1 followed, 2 mutual. */
    var followStatus: Int = 0

    /** Whether this is the signed-in user. */
    val isMe: Boolean
        get() = uid.isNotEmpty() && uid == EcLoginHelper.getUserId()
}
