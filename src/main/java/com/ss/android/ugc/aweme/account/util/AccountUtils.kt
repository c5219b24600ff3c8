package com.ss.android.ugc.aweme.account.util

/** Small rules of the account pages. */
object AccountUtils {
    /** Codes after which a verification page closes instead of letting the user retry. */
    @JvmField
    val terminalErrorCodes: Set<Int> = setOf(1051, 1052, 1053)

    /** The platform behind an entry ("auth_login" pages belong to the authorising app). */
    @JvmStatic
    fun getPlatform(enterFrom: String?): String = if (enterFrom == "auth_login") "aweme_v2" else "aweme"

    /** A page title that can be shown: not blank. */
    @JvmStatic
    fun isValidTitle(title: String?): Boolean = !title.isNullOrBlank()
}
