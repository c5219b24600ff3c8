/*
 * A verification step that opens AuthorizeActivity for the platform named in the step's data. It
 * then passes that page's answer, with the step's verify ticket, to
 * TwoStepAuthApi.verifyThirdParty. The page is started through the activity, so the host must
 * forward REQUEST_AUTHORIZE results to onAuthorizeResult. A success carrying a ticket goes to
 * notifyMessage; each failure shows a reason and goes to notifyError.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.authorize.AuthorizeActivity
import com.ss.android.ugc.aweme.utils.TaskUtils

/**
 * The step that verifies by the account's linked third-party platform (the step data's "platform"):
 * the button asks the platform to authorize (AuthorizeActivity, request REQUEST_AUTHORIZE); the
 * host hands the answer to onAuthorizeResult, which has the passport check it.
 */
class ThirdPartyVerifyStep(
    activity: AppCompatActivity,
    viewStub: ViewStub,
    callback: VerifyCallback?
) : VerifyWayController(activity, viewStub, callback) {

    private var contentView: View? = null
    private lateinit var authorizeButton: View
    private lateinit var errorView: TextView

    /**
     * Read from fullJson on each use; it is null when fullJson or its data object is missing.
     */
    private fun stepData() = fullJson?.optJSONObject("data")

    override fun getContentView(): View? {
        contentView?.let { return it }
        viewStub.layoutResource = R.layout.account_two_step_third_party
        val view = viewStub.inflate()
        contentView = view
        authorizeButton = view.findViewById(R.id.two_step_authorize)
        errorView = view.findViewById(R.id.two_step_error)
        authorizeButton.setOnClickListener {
            val activity = getActivity() ?: return@setOnClickListener
            // With IS_AUTHORIZE_ONLY, AuthorizeActivity answers with the state "authorize". An
            // empty platform makes it finish cancelled with error_code -1.
            val intent = Intent(activity, AuthorizeActivity::class.java)
                .putExtra("platform", stepData()?.optString("platform").orEmpty())
                .putExtra("IS_AUTHORIZE_ONLY", true)
                .putExtra("is_login", false)
            activity.startActivityForResult(intent, REQUEST_AUTHORIZE)
        }
        return view
    }

    fun onAuthorizeResult(resultCode: Int, data: Intent?) {
        // With no intent, the code and message are null. With AuthorizeActivity's cancel, they are
        // -1 and its description.
        if (resultCode != Activity.RESULT_OK || data == null) {
            showError(data?.getIntExtra("error_code", 0), data?.getStringExtra("description"))
            return
        }
        val task = TwoStepAuthApi.verifyThirdParty(stepData()?.optString("verify_ticket").orEmpty(),
            data.getStringExtra("ori_platform"), data.getStringExtra("AUTHORIZE_OK_CODE"),
            data.getStringExtra("AUTHORIZE_OK_STATE"), data.getStringExtra("AUTHORIZE_OK_OPEN_ID"),
            data.getStringExtra("AUTHORIZE_OK_ACCESS_TOKEN"), data.getStringExtra("AUTHORIZE_OK_EXPIRE_IN"))
        // When verifyThirdParty gives no task, the error is reported with code -1 and the general
        // text.
        if (task == null) {
            showError(-1, null)
            return
        }
        // Disabled while the request runs so no second authorization starts. It is re-enabled
        // first in the continuation, whatever the outcome.
        authorizeButton.isEnabled = false
        task.continueWith(Continuation<TwoStepAuthApi.VerifyCodeResponse, Unit> { t ->
            authorizeButton.isEnabled = true
            val response = if (TaskUtils.isSuccessful(t)) t.result else null
            val ticket = response?.data?.ticket
            if ("success".equals(response?.message, ignoreCase = true) && !ticket.isNullOrEmpty()) {
                notifyMessage(ticket)
            } else {
                showError(response?.data?.errorCode, response?.data?.description)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun showError(code: Int?, message: String?) {
        errorView.text = if (message.isNullOrEmpty()) getActivity()?.getString(R.string.exp) else message
        errorView.visibility = View.VISIBLE
        notifyError(code, message)
    }

    companion object {
        /**
         * TwoStepAuthActivity routes results with this code back to this step in onActivityResult.
         */
        const val REQUEST_AUTHORIZE = 123
    }
}
