/*
 * Handles the getVerifyInfo result started in VerifyIDCardFragment.onViewCreated and updates that
 * fragment. On a "success" message it formats verification_id_card_sub_title with the returned ID
 * number and colours that number inside tvDsp. On error code 10003 it closes the activity with
 * RESULT_CANCELED; otherwise it shows the error message. A failed future shows the network error
 * string.
 */
package com.ss.android.ugc.aweme.account.white.authorize

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.google.common.util.concurrent.FutureCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.api.model.VerifyInfoResponse

class VerifyInfoCallback(private val fragment: VerifyIDCardFragment) :
    FutureCallback<VerifyInfoResponse?> {
    companion object {
        @JvmField
        var redirectFlag: ChangeQuickRedirect? = null
    }

    /**
     * Returns without touching views when the fragment has no activity, so a response that arrives
     * after the screen closed is dropped.
     */
    override fun onSuccess(verifyInfoResponse: VerifyInfoResponse?) {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf(verifyInfoResponse), this, redirectFlag, false, 50177)
            if (v.isSupported) {
                return
            }
        }
        if (null == fragment.activity) return
        fragment.hideStatus()
        // The message must equal "success" exactly; any other text falls through to the error-code
        // branches.
        if (TextUtils.equals(verifyInfoResponse!!.message, "success")) {
            val idNum = verifyInfoResponse.data.idNumber
            val txt =
                String.format(fragment.getString(R.string.verification_id_card_sub_title), idNum)
            // Finds the number inside the formatted text so that only the number is coloured. For
            // example, idNum "1234" found at index 10 gets a span from 10 to 14, inclusive of the
            // start and exclusive of the end.
            val i = txt.indexOf(idNum)
            val spannable = Spannable.Factory.getInstance().newSpannable(txt)
            spannable.setSpan(
                ForegroundColorSpan(
                    fragment
                        .resources
                        .getColor(R.color.id_number_highlight)
                ),
                i,
                i + idNum.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            var dspView: DmtTextView? = null
            // A redirect may supply the target TextView; otherwise fragment.tvDsp receives the
            // highlighted text.
            if (VerifyIDCardFragment.redirectFlag != null) {
                val v = PatchProxy.proxy(arrayOf(fragment), null, VerifyIDCardFragment.redirectFlag, true, 50186)
                if (v.isSupported) {
                    dspView = v.result as DmtTextView
                }
            }
            (dspView ?: fragment.tvDsp).text = spannable
        } else if (10003 == verifyInfoResponse.data.errorCode) {
            // Puts error_code into the result Intent so the activity's caller receives 10003.
            val intent = Intent()
            intent.putExtra("error_code", verifyInfoResponse.data.errorCode)
            fragment.activity!!.setResult(Activity.RESULT_CANCELED, intent)
            fragment.activity!!.finish()
        } else {
            // Any other code shows errorMsg only if it is non-empty; otherwise the screen just
            // loses its loading view.
            val desc = verifyInfoResponse.data.errorMsg
            if (!TextUtils.isEmpty(desc)) {
                fragment.onAuthCodeReceived(desc)
            }
        }
    }

    /**
     * Drops the failure if the fragment is detached. Otherwise it hides loading and shows
     * network_error, or an empty message when there is no context.
     */
    override fun onFailure(t: Throwable) {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf(t), this, redirectFlag, false, 50178)
            if (v.isSupported) {
                return
            }
        }
        if (null == fragment.activity) return
        fragment.hideStatus()
        fragment.onAuthCodeReceived(fragment.context?.getString(R.string.network_error) ?: "")
    }
}
