/*
 * Lists account page kinds, each with an integer code, and VALUES_MAP looks a constant up by its
 * code, giving null for unlisted codes.
 */
package com.ss.android.ugc.aweme.account.white.common

enum class AccountPageType(val value: Int) {
    UNKNOWN(-1),
    LOGIN(1),
    BIND_PHONE(2),
    MODIFY_PHONE(3),
    SET_PASSWORD(4),
    MODIFY_PASSWORD(5),
    BIND_THIRD_PARTY(6),
    VERIFY_CREDENTIAL(7),
    TWO_STEP_AUTHENTICATION(8);

    internal companion object {
        internal val VALUES_MAP = values().associateBy { it.value }
    }
}
