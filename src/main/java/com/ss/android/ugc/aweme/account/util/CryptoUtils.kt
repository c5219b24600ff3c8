package com.ss.android.ugc.aweme.account.util

import com.bytedance.common.utility.StringUtils

/** The light encoding of phone numbers and ids in account requests (StringUtils.encryptWithXor). */
object CryptoUtils {
    @JvmStatic
    fun encrypt(value: String?): String = if (value.isNullOrEmpty()) "" else StringUtils.encryptWithXor(value)

    @JvmStatic
    fun encryptPhone(phone: String?): String = encrypt(phone)

    @JvmStatic
    fun encryptWithXor(value: String?): String = encrypt(value)
}
