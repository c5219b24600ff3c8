/*
 * Verification by an SMS the user sends: it reads the mobile, SMS content and channel number from
 * the raw JSON and puts them, with the ticket passed in, into a data-wrapped request body.
 */
package com.ss.android.ugc.aweme.account.login.twostep.bean

import android.content.Context
import com.ss.android.ugc.aweme.R
import org.json.JSONObject

class UpSmsVerifyWay(rawData: JSONObject, private val verifyTicket: String) :
    TwoStepVerifyWay(AuthWay.UP_SMS_VERIFY, rawData) {

    /**
     * Kept here because the base class field is private.
     */
    private val rawData6: JSONObject = rawData

    override fun getCode() = 5

    override fun getSubtitle(context: Context): String {
        // string resource: up SMS verify subtitle
        return context.getString(R.string.account_verify_up_sms_subtitle)
    }

    override fun getMobile(context: Context): String {
        return if (rawData6.has("mobile")) rawData6.getString("mobile") else ""
    }

    override fun getRequestBody(): String {
        // Keys missing from the raw JSON are sent as empty strings.
        return buildRequestData(
            mapOf(
                "sms_content" to getRawValue("sms_content"),
                "channel_mobile" to getRawValue("channel_mobile"),
                "verify_ticket" to verifyTicket
            )
        ).toString()
    }
}
