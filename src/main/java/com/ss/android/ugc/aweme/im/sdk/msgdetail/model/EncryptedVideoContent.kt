package com.ss.android.ugc.aweme.im.sdk.msgdetail.model

import java.io.Serializable

/** A video sent in a chat: its storage key and, when it is stored encrypted, the key to decrypt it. */
class EncryptedVideoContent(@JvmField val tosKey: String?, @JvmField val secretKey: String?) : Serializable
