package com.ss.android.ugc.aweme.account

/** The names of the carriers (mobile network operators) by the type numbers the passport answers carry. */
object MnoTypeHelper {
    const val CHINA_MOBILE = 1
    const val CHINA_UNICOM = 2
    const val CHINA_TELECOM = 3

    /** The carrier of a type, as the events log it; null for an unknown type. */
    @JvmStatic
    fun getCarrierName(mnoType: Int): String? = when (mnoType) {
        CHINA_MOBILE -> "mobile"
        CHINA_UNICOM -> "unicom"
        CHINA_TELECOM -> "telecom"
        else -> null
    }
}
