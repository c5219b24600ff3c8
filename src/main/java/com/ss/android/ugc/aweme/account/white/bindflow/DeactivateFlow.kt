/*
 * Shows a dialog for an account that is pending deactivation and, if the user chooses to cancel
 * it, sends the deactivation token to the server and logs the user back in. showDeactivateDialog
 * builds the title from expiresAt and the message from the two button labels. The positive button
 * calls getDeleteCallback, whose network callback parses the reply in a TaskUtils task, stores the
 * session id through saveSessionId and routes to login success via AccountFlowRouter. A missing
 * call, a network failure, an unusable body or a parse error ends in showFailure, which posts the
 * cancelled-deactivation message on the UI thread.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.text.format.DateUtils
import com.bytedance.common.utility.JsonUtils
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.account.AccountSession
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.api.AccountApiInModule
import com.ss.android.ugc.aweme.account.shared.AccountShareManager
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowRouter
import com.ss.android.ugc.aweme.utils.TaskUtils
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class DeactivateFlow(
    fragment: BaseAccountFlowFragment,
    private val expiresAt: Long,
    @JvmField val token: String
) :
    BaseAccountFlow(fragment) {

    /**
     * Treats the timestamp as seconds and converts it to milliseconds before formatting, so
     * 1,700,000 becomes 1,700,000,000 ms. The text shows an abbreviated month and the year, and
     * any exception yields an empty string.
     */
    private fun formatDate(context: Context, timestamp: Long): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                context,
                timestamp
            ), this, changeRedirect2, false, 50503
        )
        if (result.isSupported) return result.result as String
        return try {
            DateUtils.formatDateTime(
                context, timestamp * DateUtils.SECOND_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR
            )
        } catch (e: Exception) {
            ""
        }
    }

    override fun showDeactivateDialog(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect2, false, 50501)
        if (result.isSupported) return result.result as Boolean

        fragment.context?.let { context ->
            val title = String.format(Locale.US, context.getString(R.string.account_deactivation_title), if (expiresAt > 0) {
                formatDate(context, expiresAt)
            } else {
                ""
            })

            // The message embeds both button labels so it can refer to them by name. The positive
            // button cancels deactivation and the negative one does nothing itself.
            val message = String.format(Locale.US, context.getString(R.string.account_deactivation_message), context.getString(R.string.account_cancel_deactivation), context.getString(R.string.account_keep_deactivating))
            DmtAlertDialog.AlertDialogBuilder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(R.string.account_keep_deactivating, NoOpClickListener)
                        .setPositiveButton(R.string.account_cancel_deactivation,
                            object : DialogInterface.OnClickListener {

                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    if (PatchProxy.proxy(
                                            arrayOf<Any?>(dialog, which),
                                            this,
                                            changeRedirect,
                                            false,
                                            50496
                                        ).isSupported
                                    ) return

                                    // Passes this flow explicitly so the network callbacks can
                                    // report failure and save the session on it.
                                    getDeleteCallback(this@DeactivateFlow, token)
                                }
                            })
                        .build()
                        .show()
        }
        // Returns true even when the fragment has no context and no dialog is shown.
        return true
    }

    object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    private fun getDeleteCallback(flow: DeactivateFlow, deactivateToken: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(deactivateToken), this, changeRedirect2, false, 50504).isSupported) return

        // A null call from the API reports failure at once, before any request is sent.
        val call = AccountApiInModule.getDeleteCallback(deactivateToken) ?: run {
            flow.showFailure()
            return
        }

        call.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>?, t: Throwable?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(
                            call,
                            t
                        ), this, changeRedirect, false, 50499
                    ).isSupported
                ) return
                flow.showFailure()
            }

            override fun onResponse(call: Call<String>?, response: SsResponse<String>?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(
                            call,
                            response
                        ), this, changeRedirect, false, 50498
                    ).isSupported
                ) return
                // Parsing and session handling run through TaskUtils.execute rather than directly
                // in the network callback. Any failure reaches the UI thread through showFailure.
                TaskUtils.execute(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(),
                                this,
                                changeRedirect,
                                false,
                                50497
                            ).isSupported
                        ) return
                        var json: JSONObject? = null
                        try {
                            // A null response or body turns into the text "null", which JSONObject
                            // rejects, so json stays null and the next check reports failure.
                            json = JSONObject(response?.body().toString())
                        } catch (ignored: JSONException) {
                        }
                        val msg = JsonUtils.queryString(json, "message", null)
                        // The reply is usable only if it parsed, has a message key, and that
                        // message is not "error". For example, {"message":"error"} fails, while
                        // {"message":"success"} goes on to parsing.
                        if (json == null || !json.has("message") || TextUtils.equals(msg, "error")) {
                            flow.showFailure()
                            return
                        }
                        try {
                            AccountSession.SessionParser()
                            val user = AccountSession.SessionParser.parse(json)
                            // The session id is saved only after parsing succeeds and before login
                            // success is routed.
                            flow.saveSessionId(response)
                            AccountFlowRouter.onLoginSuccess(
                                flow.fragment,
                                AccountPageType.LOGIN,
                                flow.fragment.currentPage,
                                null,
                                user
                            )
                        } catch (e: Exception) {
                            // Any exception from parsing, saving or routing is reported as the
                            // same cancelled-deactivation failure.
                            flow.showFailure()
                            return
                        }
                    }
                })
            }
        })
    }

    /**
     * Takes the session id from the "sessionid" header or, when that is absent, from the set-cookie header.
     */
    fun saveSessionId(response: SsResponse<String>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    response
                ), this, changeRedirect2, false, 50505
            ).isSupported
        ) return
        if (response == null) return
        // A non-null sessionid list ends the method here even when it is empty, so set-cookie is
        // read only when this lookup returns null.
        val headers = response.raw().headers("sessionid")
        if (headers != null) {
            if (headers.size > 0) {
                val header = headers[0]
                AccountShareManager.setPendingSessionId(if (header == null) null else header.value)
            }
            return
        }
        val setCookieHeaders = response.raw().headers("set-cookie")
        if (setCookieHeaders != null) {
            // Example: the set-cookie value "sessionid=abc; Path=/" is picked, split on ";" into
            // "sessionid=abc", then split on "=" into ["sessionid", "abc"], and "abc" is stored.
            val sessionIdHeader = setCookieHeaders.asSequence().find {
                it.value.contains("sessionid")
            }
            val cookieSplit = sessionIdHeader?.value?.split(";")
            val sessionCookie = cookieSplit?.find { it.contains("sessionid") }
            val sessionId = sessionCookie?.split("=")
            // A cookie with no "=" splits into one part, so nothing is stored.
            if (sessionId != null && sessionId.size >= 2) {
                AccountShareManager.setPendingSessionId(sessionId[1])
            }
        }
    }

    fun showFailure() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect2, false, 50502).isSupported) return
        // Failures can arrive from the network callback or the background task, so the message is
        // posted to the UI thread before showMessage reads resources and calls the fragment.
        TaskUtils.runOnUiThread(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeRedirect,
                        false,
                        50500
                    ).isSupported
                ) return
                showMessage(R.string.account_deactivation_cancelled)
            }
        })
    }

    companion object {
        @JvmField
        var changeRedirect2: ChangeQuickRedirect? = null
    }
}
