/*
 * Enumerates login, binding and verification scenes, each tied to an integer code, and maps codes
 * back to scenes through a table built once from all constants.
 */
package com.ss.android.ugc.aweme.account.white.common

enum class LoginScene(val value: Int) {
    NONE(-1),
    ONE_KEY_LOGIN(0),
    PHONE_SMS_LOGIN(1),
    PHONE_PASSWORD_LOGIN(2),
    THIRD_PARTY_LOGIN(3),
    PHONE_SMS_INPUT_SMS(5),
    FIND_PASSWORD(6),
    /**
     * Declaration order is not code order here (4 comes after 6), so ordinal differs from value,
     * and storage or comparison should use value.
     */
    ONE_KEY_FORCE_BIND(4),
    PHONE_FORCE_BIND(7),
    VERIFY_UNRELIABLE_DEVICE(8),
    ONE_KEY_BIND(9),
    PHONE_BIND(10),
    IDENTITY_VERIFICATION(11),
    UPSMS_LOGIN(12),
    LAST_THIRD_PARTY_LOGIN(13),
    PHONE_SMS_BIND(14),
    PHONE_SMS_FORCE_BIND(15),
    PHONE_SMS_BIND_AFTER_THIRD_LOGIN(16),
    VERIFY_ID_CARD(17),
    VERIFY_MOBILE(18),
    TRUSTED_ENV_LOGIN(19),
    VERIFY_INPUT_PHONE(20),
    VERIFY_INPUT_CODES(21),
    VERIFY_PHONE_PASSWORD(22),
    VERIFY_THIRD_PARTY(23),
    MODIFY_MOBILE_VERIFY_CODE(24),
    MODIFY_MOBILE_INPUT_NUMBER(25),
    PHONE_SMS_BIND_PHONE(26),
    PHONE_SMS_BIND_SMS(27),
    CHANGE_MOBILE(28),
    CHANGE_MOBILE_VERIFY(29),
    UPDATE_PASSWORD_PASSWORD(30),
    UPDATE_PASSWORD_VERIFY(31),
    ONE_KEY_LOGIN_HALF_SCREEN(32),
    UNUSABLE_CHECK(33);

    companion object {
        val map = LoginScene.values().associateBy { it.value }

        /**
         * Unlisted codes fall back to NONE rather than null, so fromValue(99) returns NONE.
         */
        fun fromValue(value: Int): LoginScene = map[value] ?: NONE
    }
}
