/*
 * Lists the two-step verification methods, each tied to the string the server uses for it, and
 * turns such strings back into constants through a lookup map, falling back to NONE.
 */
package com.ss.android.ugc.aweme.account.login.twostep.bean

enum class AuthWay(val value: String) {
    NONE("none"),
    /**
     * 收短信
     */
    DOWN_SMS_VERIFY("mobile_sms_verify"),

    /**
     * 发短信
     */
    UP_SMS_VERIFY("mobile_up_sms_verify"),

    /**
     * 刷脸
     */
    FACELIVENESS_VERIFY("face_verify"),

    /**
     * 密码
     */
    PASSWORD_VERIFY("pwd_verify"),

    /**
     * 微信授权
     */
    WX_OAUTH_VERIFY("oauth_weixin_verify"),

    /**
     * QQ授权
     */
    QQ_OAUTH_VERIFY("oauth_qq_verify"),

    /**
     * 聊天授权
     */
    FLIPCHAT_OAUTH_VERIFY("oauth_flipchat_verify"),

    /**
     * 字节授权
     */
    TT_OAUTH_VERIFY("oauth_toutiao_verify"),

    /**
     * Apple授权
     */
    APPLE_OAUTH_VERIFY("oauth_apple_verify"),

    /**
     * Weibo授权
     */
    WEIBO_OAUTH_VERIFY("oauth_weibo_verify");

    companion object {
        /**
         * Keyed by each constant's value and built once with the companion object.
         */
        @JvmField
        val MAP = values().associateBy { it.value }
        /**
         * An unknown type yields NONE instead of null.
         */
        fun fromType(type: String): AuthWay = MAP[type] ?: NONE
    }
}
