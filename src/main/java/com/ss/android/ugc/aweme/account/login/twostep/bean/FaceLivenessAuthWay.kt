/*
 * Models the face liveness verify way. Its title and subtitle come from string resources, its
 * request body is empty, and a fixed appId is set at construction. showVerifyDialog shows a notice
 * dialog that touches outside cannot close. getStringParam reads optional string values from any
 * JSONObject.
 */
package com.ss.android.ugc.aweme.account.login.twostep.bean

import android.app.Activity
import android.content.Context
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.utils.DialogUtils
import org.json.JSONException
import org.json.JSONObject

class FaceLivenessAuthWay(rawData: JSONObject) : TwoStepVerifyWay(AuthWay.FACELIVENESS_VERIFY, rawData) {
    @JvmField val rawData3: JSONObject

    @JvmField val appId: String

    init {
        this.rawData3 = rawData
        appId = "100000020004"
    }

    override fun getRequestBody() = ""

    // face liveness verify subtitle
    override fun getSubtitle(context: Context): String = context.getString(R.string.account_verify_face_subtitle)

    // face liveness verify title
    override fun getMobile(context: Context): String = context.getString(R.string.account_verify_face_title)

    /**
     * Returns "" both when the key is missing and when getString throws JSONException, so callers
     * cannot tell an absent value from an unreadable one.
     */
    fun getStringParam(params: JSONObject, key: String): String {
        return try {
            if (params.has(key)) params.getString(key) else ""
        } catch (e: JSONException) {
            ""
        }
    }

    fun showVerifyDialog(activity: Activity) {
        // The constructor passes FACELIVENESS_VERIFY to TwoStepVerifyWay, and the dialog is shown
        // only for that value.
        if(authWay == AuthWay.FACELIVENESS_VERIFY) {
            // Both buttons are given null listeners, so tapping them runs no code from this class.
            val dialog = DmtAlertDialog.AlertDialogBuilder(activity)
                .setMessage(activity.getString(R.string.account_face_verify_notice))
                .setNegativeButton("", null)
                .setPositiveButton(activity.getString(R.string.account_face_verify_ok), null).build().createDialog()
            // Only outside touches are blocked; back-key cancelling is left unchanged here.
            dialog.setCanceledOnTouchOutside(false)
            DialogUtils.show(dialog)
        }
    }

    companion object
}
