/*
 * A verification step that inflates its layout on first request and takes a typed value. It sends
 * that value with the step's verify ticket through TwoStepAuthApi.verifyPassword. On the UI
 * thread, a success carrying a ticket goes to notifyMessage. Anything else shows a reason,
 * re-enables the button and goes to notifyError.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.utils.TaskUtils

/**
 * The step that verifies by the account's password: the confirm button (labelled confirmText)
 * sends it with the verify ticket of the step's data; a right one passes the ticket of the passed
 * step to the callback, a wrong one shows the server's reason.
 */
class CodeVerifyStep(
    activity: AppCompatActivity,
    viewStub: ViewStub,
    callback: VerifyCallback?,
    private val confirmText: String
) : VerifyWayController(activity, viewStub, callback) {

    private var contentView: View? = null
    private lateinit var codeInput: EditText
    private lateinit var confirmButton: Button
    private lateinit var errorView: TextView

    override fun getContentView(): View? {
        // Inflates only once and returns the same view afterwards, because a ViewStub can be
        // inflated a single time.
        contentView?.let { return it }
        viewStub.layoutResource = R.layout.account_two_step_code
        val view = viewStub.inflate()
        contentView = view
        codeInput = view.findViewById(R.id.two_step_code_input)
        confirmButton = view.findViewById(R.id.two_step_confirm)
        errorView = view.findViewById(R.id.two_step_error)
        confirmButton.text = confirmText
        // Starts disabled because the field starts empty; the watcher enables it once the text is
        // non-empty.
        confirmButton.isEnabled = false
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                confirmButton.isEnabled = !s.isNullOrEmpty()
            }
        })
        confirmButton.setOnClickListener { submit() }
        return view
    }

    /**
     * Reads data.verify_ticket from the step's JSON. A missing object or key yields an empty
     * string rather than null.
     */
    private fun verifyTicket(): String = fullJson?.optJSONObject("data")?.optString("verify_ticket").orEmpty()

    private fun submit() {
        confirmButton.isEnabled = false
        errorView.visibility = View.GONE
        TwoStepAuthApi.verifyPassword(verifyTicket(), codeInput.text.toString())
            .continueWith(Continuation<TwoStepAuthApi.VerifyCodeResponse, Unit> { task ->
                val response = if (TaskUtils.isSuccessful(task)) task.result else null
                val ticket = response?.data?.ticket
                // Both checks must hold, so a "success" message with an empty ticket still counts
                // as a failure.
                if ("success".equals(response?.message, ignoreCase = true) && !ticket.isNullOrEmpty()) {
                    notifyMessage(ticket)
                } else {
                    val message = response?.data?.description
                    // An empty server reason falls back to the general R.string.exp text, but
                    // notifyError still receives the raw, possibly null, message.
                    errorView.text = if (message.isNullOrEmpty()) getActivity()?.getString(R.string.exp) else message
                    errorView.visibility = View.VISIBLE
                    confirmButton.isEnabled = true
                    notifyError(response?.data?.errorCode, message)
                }
            }, Task.UI_THREAD_EXECUTOR)
    }
}
