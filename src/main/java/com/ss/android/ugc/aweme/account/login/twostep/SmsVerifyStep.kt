package com.ss.android.ugc.aweme.account.login.twostep

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.utils.TaskUtils

/**
 * The up-SMS step: the user sends a given text from the account's phone to a service number, then
 * says so; the passport checks that the SMS came and answers the ticket of the passed step. The
 * text, the number and the verify ticket come from the step's data, or, when it lacks them, are
 * asked of the passport. tipsMobile, when given, heads the step.
 */
class SmsVerifyStep @JvmOverloads constructor(
    activity: AppCompatActivity,
    viewStub: ViewStub,
    callback: VerifyCallback?,
    private val tipsMobile: String? = null
) : VerifyWayController(activity, viewStub, callback) {

    @JvmField
    var smsContent: String? = null

    @JvmField
    var channelMobile: String? = null

    @JvmField
    var verifyTicket: String? = null

    private var contentView: View? = null
    private lateinit var smsContentView: TextView
    private lateinit var channelMobileView: TextView
    private lateinit var infoView: View
    private lateinit var sendButton: View
    private lateinit var sentButton: View
    private lateinit var errorView: TextView

    fun getSmsContentView(): TextView = smsContentView

    fun getChannelMobileView(): TextView = channelMobileView

    override fun getContentView(): View? {
        contentView?.let { return it }
        viewStub.layoutResource = R.layout.account_two_step_up_sms
        val view = viewStub.inflate()
        contentView = view
        val tipsView = view.findViewById<TextView>(R.id.two_step_sms_tips)
        tipsView.text = tipsMobile
        tipsView.visibility = if (tipsMobile.isNullOrEmpty()) View.GONE else View.VISIBLE
        smsContentView = view.findViewById(R.id.two_step_sms_content)
        channelMobileView = view.findViewById(R.id.two_step_channel_mobile)
        infoView = view.findViewById(R.id.two_step_sms_info)
        sendButton = view.findViewById(R.id.two_step_send_sms)
        sentButton = view.findViewById(R.id.two_step_sms_sent)
        errorView = view.findViewById(R.id.two_step_error)
        sendButton.setOnClickListener { openSmsApp() }
        sentButton.setOnClickListener { verify() }
        loadSmsInfo()
        return view
    }

    /** The text and number from the step's data; when the data has not all of them, from the passport. */
    private fun loadSmsInfo() {
        Task.callInBackground(ParseVerifyInfo(this)).continueWith(Continuation<Boolean, Unit> { task ->
            if (TaskUtils.isSuccessful(task) && task.result == true) {
                ShowSmsInfoContinuation(this).then(task)
            } else {
                TwoStepAuthApi.applyUpSms(verifyTicket.orEmpty())
                    .continueWith(ParseAuthResultContinuation(this))
                    .continueWith(ApplySmsInfoContinuation(this), Task.UI_THREAD_EXECUTOR)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    fun showSmsInfo() {
        infoView.visibility = View.VISIBLE
        sendButton.isEnabled = true
        sentButton.isEnabled = true
    }

    private fun openSmsApp() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + channelMobile.orEmpty()))
            .putExtra("sms_body", smsContent.orEmpty())
        try {
            getActivity()?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showError(null, "no SMS app", getActivity()?.getString(R.string.two_step_no_sms_app))
        }
    }

    private fun verify() {
        sentButton.isEnabled = false
        errorView.visibility = View.GONE
        TwoStepAuthApi.verifySms(verifyTicket.orEmpty(), smsContent.orEmpty(), channelMobile.orEmpty())
            .continueWith(VerifySmsContinuation(this), Task.UI_THREAD_EXECUTOR)
    }

    /** Tells the callback the error; shows shownMessage, or a general text without one. */
    fun showError(code: Int?, message: String?, shownMessage: String?) {
        errorView.text = if (shownMessage.isNullOrEmpty()) getActivity()?.getString(R.string.upsms_verify_failed) else shownMessage
        errorView.visibility = View.VISIBLE
        sentButton.isEnabled = true
        notifyError(code, message)
    }

    fun verifyWithTicket(ticket: String?) {
        notifyMessage(ticket)
    }
}
