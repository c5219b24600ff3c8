/*
 * Models the password verify way. It keeps the raw JSON and a verify ticket, sends the ticket as
 * verify_ticket through buildRequestData, reports code 2, and takes its title and subtitle from
 * string resources.
 */
package com.ss.android.ugc.aweme.account.login.twostep.bean

import android.content.Context
import com.ss.android.ugc.aweme.R
import org.json.JSONObject

class PasswordAuthWay(rawData: JSONObject, verifyTicket: String) : TwoStepVerifyWay(AuthWay.PASSWORD_VERIFY, rawData){
    private val rawData4: JSONObject
    private val ticket: String

    init {
        rawData4 = rawData
        this.ticket = verifyTicket
    }

    /**
     * This body has the same shape as the down-SMS one; the two classes differ only in code (2
     * versus 4) and in their texts.
     */
    override fun getRequestBody(): String = buildRequestData(mapOf("verify_ticket" to ticket)).toString()

    override fun getCode() = 2
    // password verify subtitle
    override fun getSubtitle(context: Context): String = context.getString(R.string.account_verify_password_subtitle)
    // password verify title
    override fun getMobile(context: Context): String = context.getString(R.string.account_verify_password_title)
}
