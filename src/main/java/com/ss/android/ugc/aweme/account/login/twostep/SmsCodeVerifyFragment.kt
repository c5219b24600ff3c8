package com.ss.android.ugc.aweme.account.login.twostep

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.utils.TaskUtils

/**
 * The step that verifies by a code sent by SMS to the account's number: once the verify ticket is
 * read from the step's data the code goes out and the resend link waits a minute; a right code
 * passes the ticket of the passed step to the callback, a wrong one shows the server's reason.
 * With showKeyboard the code field takes the focus and the keyboard when the step shows.
 */
class SmsCodeVerifyFragment(
    activity: AppCompatActivity,
    viewStub: ViewStub,
    callback: VerifyCallback?,
    private val showKeyboard: Boolean
) : VerifyWayController(activity, viewStub, callback) {

    @JvmField
    var verifyTicket: String = ""

    lateinit var confirmButton: View
    private lateinit var codeInput: EditText
    private lateinit var resendView: TextView
    private lateinit var errorView: TextView
    private lateinit var loadingView: View
    private var contentView: View? = null
    private val countdown = CountdownCallback(this)

    fun getResendView(): TextView = resendView

    override fun getContentView(): View? {
        contentView?.let { return it }
        viewStub.layoutResource = R.layout.account_two_step_sms_code
        val view = viewStub.inflate()
        contentView = view
        codeInput = view.findViewById(R.id.two_step_code_input)
        resendView = view.findViewById(R.id.two_step_code_resend)
        errorView = view.findViewById(R.id.two_step_error)
        loadingView = view.findViewById(R.id.two_step_loading)
        confirmButton = view.findViewById(R.id.two_step_confirm)
        confirmButton.isEnabled = false
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                confirmButton.isEnabled = s?.length == CODE_LENGTH
            }
        })
        confirmButton.setOnClickListener { submit() }
        resendView.setOnClickListener { sendCode() }
        if (showKeyboard) {
            codeInput.requestFocus()
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT)
        }
        Task.callInBackground(ReadTicketCallable(this))
        return view
    }

    /** Called off the main thread once verifyTicket is read: sends the first code. */
    fun onTicketLoaded() {
        TaskUtils.runOnUiThread(Runnable { sendCode() })
    }

    private fun sendCode() {
        if (verifyTicket.isEmpty()) {
            showError(null, getActivity()?.getString(R.string.two_step_no_ticket))
            return
        }
        errorView.visibility = View.GONE
        countdown.start()
        TwoStepAuthApi.sendSmsCode(verifyTicket).continueWith(Continuation<TwoStepAuthApi.VerifyCodeResponse, Unit> { task ->
            val response = if (TaskUtils.isSuccessful(task)) task.result else null
            if (response == null || !"success".equals(response.message, ignoreCase = true)) {
                // The code did not go out: it may be asked for again at once.
                countdown.cancel()
                countdown.onFinish()
                showError(response?.data?.errorCode, response?.data?.description)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun submit() {
        confirmButton.isEnabled = false
        errorView.visibility = View.GONE
        setLoading(true)
        TwoStepAuthApi.verifySmsCode(verifyTicket, codeInput.text.toString())
            .continueWith(VerifySmsCodeContinuation(this), Task.UI_THREAD_EXECUTOR)
    }

    fun setLoading(loading: Boolean) {
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Shows the reason (the server's, else a general one) and tells the callback. */
    fun showError(code: Int?, message: String?) {
        errorView.text = if (message.isNullOrEmpty()) getActivity()?.getString(R.string.exp) else message
        errorView.visibility = View.VISIBLE
        notifyError(code, message)
    }

    fun onVerified(ticket: String?) {
        countdown.cancel()
        notifyMessage(ticket)
    }

    override fun reset() {
        if (contentView != null) {
            setLoading(false)
        }
    }

    companion object {
        const val CODE_LENGTH = 4
    }
}
