/*
 * Serializable item and user identifiers, where only itemId and followStatus may be null.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget

import java.io.Serializable

class ItemUserInfo(
    val itemId: String? = null,
    val userId: String = "",
    val secUid: String = "",
    val followStatus: Int? = null
) : Serializable
