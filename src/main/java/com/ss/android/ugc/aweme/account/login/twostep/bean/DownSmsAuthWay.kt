/*
 * Models the down-SMS verify way. It keeps the raw JSON and a verify ticket, sends the ticket as
 * verify_ticket through buildRequestData, reports code 4, and reads the mobile number from the
 * JSON.
 */
package com.ss.android.ugc.aweme.account.login.twostep.bean

import android.content.Context
import com.ss.android.ugc.aweme.R
import org.json.JSONObject

/********
 * Down Sms Auth Way
*/
class DownSmsAuthWay(rawData: JSONObject, verifyTicket: String) : TwoStepVerifyWay(AuthWay.DOWN_SMS_VERIFY, rawData) {
    private val rawData2: JSONObject
    private val ticket: String

    init {
        rawData2 = rawData
        this.ticket = verifyTicket
    }

    override fun getRequestBody(): String {
        return buildRequestData(mapOf("verify_ticket" to ticket)).toString()
    }

    override fun getCode() = 4
    // down SMS verify subtitle
    override fun getSubtitle(context: Context): String = context.getString(R.string.account_verify_down_sms_subtitle)
    /**
     * Returns "" when the key is absent instead of letting getString throw JSONException.
     */
    override fun getMobile(context: Context): String = if (rawData2.has("mobile")) rawData2.getString("mobile") else ""
}
