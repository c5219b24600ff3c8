/*
 * Covers the verify ways that go through an outside account platform, with one class serving five
 * AuthWay values picked by the constructor argument. Each of them reports code 3 and returns an
 * empty request body. Subtitle and title fill shared string resources with a per-platform name
 * literal, so adding a platform means adding a branch to both when blocks.
 */
package com.ss.android.ugc.aweme.account.login.twostep.bean

import android.content.Context
import com.ss.android.ugc.aweme.R
import org.json.JSONObject

class ThirdPartyAuthWay(authWay: AuthWay, rawData: JSONObject) : TwoStepVerifyWay(authWay, rawData) {
    private val rawData5: JSONObject

    init{
        rawData5 = rawData
    }

    /**
     * Every branch, else included, yields "", so the body is empty whatever authWay holds.
     */
    override fun getRequestBody(): String {
        return when(authWay) {
            AuthWay.WX_OAUTH_VERIFY -> ""
            AuthWay.QQ_OAUTH_VERIFY -> ""
            AuthWay.FLIPCHAT_OAUTH_VERIFY -> ""
            AuthWay.TT_OAUTH_VERIFY -> ""
            AuthWay.WEIBO_OAUTH_VERIFY -> ""
            else -> ""
        }
    }

    override fun getCode() = 3
    // third-party verify subtitle, formatted with the platform name
    override fun getSubtitle(context: Context): String = when(authWay) {
        AuthWay.WX_OAUTH_VERIFY -> context.getString(R.string.account_verify_third_party_subtitle, "微信")
        AuthWay.QQ_OAUTH_VERIFY -> context.getString(R.string.account_verify_third_party_subtitle, "QQ")
        AuthWay.FLIPCHAT_OAUTH_VERIFY-> context.getString(R.string.account_verify_third_party_subtitle, "飞聊")
        AuthWay.TT_OAUTH_VERIFY -> context.getString(R.string.account_verify_third_party_subtitle, "头条")
        AuthWay.WEIBO_OAUTH_VERIFY -> context.getString(R.string.account_verify_third_party_subtitle, "微博")
        else -> ""
    }
    // third-party verify title, formatted with the platform name
    override fun getMobile(context: Context): String = when(authWay) {
        AuthWay.WX_OAUTH_VERIFY -> context.getString(R.string.account_verify_third_party_title, "微信")
        AuthWay.QQ_OAUTH_VERIFY -> context.getString(R.string.account_verify_third_party_title, "QQ")
        AuthWay.FLIPCHAT_OAUTH_VERIFY-> context.getString(R.string.account_verify_third_party_title, "飞聊")
        AuthWay.TT_OAUTH_VERIFY -> context.getString(R.string.account_verify_third_party_title, "头条")
        AuthWay.WEIBO_OAUTH_VERIFY -> context.getString(R.string.account_verify_third_party_title, "微博")
        else -> ""
    }
}
