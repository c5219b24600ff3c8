/*
 * Holds a weak reference to the host activity and forwards errors and messages to an optional
 * VerifyCallback, while showing and dismissing a loading dialog on the UI thread. showDialog posts
 * a ShowDialogTask that builds the dialog and stores it in the shared dialog field. dismissDialog
 * posts a runnable that reads that same field. Subclasses can override getContentView and reset,
 * which by default return null and do nothing.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import android.view.View
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.utils.DialogUtils
import com.ss.android.ugc.aweme.utils.TaskUtils
import com.ss.android.ugc.aweme.account.view.LoadingDialog
import org.json.JSONObject
import java.lang.ref.WeakReference

open class VerifyWayController(activity: AppCompatActivity, @JvmField val viewStub: ViewStub, @JvmField var callback: VerifyCallback?) {

    /**
     * The weak reference lets the activity be collected while the controller still exists; once it
     * is, getActivity returns null.
     */
    private val activityRef: WeakReference<AppCompatActivity> = WeakReference(activity)
    @JvmField var fullJson: JSONObject? = null
    @JvmField var dialog: LoadingDialog? = null
    @JvmField var dialogShown = false
    @JvmField var pendingMessage: String? = null
    open fun getContentView(): View? = null
    open fun reset() {}
    fun setFullJson(fullJson: JSONObject){
        this.fullJson = fullJson
    }

    fun notifyError(code: Int?, message: String?){
        callback?.onError(code, message)
    }

    fun showDialog(message: String?) {
        // When the activity is gone, no task is posted and no dialog is created.
        getActivity()?.let {
            TaskUtils.runOnUiThread(ShowDialogTask(it, this, message))
        }
    }

    fun notifyMessage(message: String?){
        callback?.onMessage(message)
    }

    fun getActivity() = activityRef.get()

    fun dismissDialog() {
        // The dialog field is read when the runnable runs, not when it is posted, so it dismisses
        // whatever dialog is stored at that moment.
        TaskUtils.runOnUiThread(object : Runnable {
            override fun run() {
                DialogUtils.dismiss(dialog)
            }
        })
    }

    // Shows a cancelable loading dialog; cancelling it finishes the activity
    private class ShowDialogTask(private var activity: AppCompatActivity, private var controller: VerifyWayController, private var message: String?): Runnable {
        override fun run() {
            // A null or empty message both pick the constructor taking null. The !! cannot throw
            // because isNullOrEmpty already excluded null.
            controller.dialog =
                if (message.isNullOrEmpty()) LoadingDialog(activity, null)
                else LoadingDialog(activity, message!!)
            controller.dialog?.setCanceledOnTouchOutside(false)
            // Back-key cancel stays allowed even though outside touches are blocked, so the user
            // can still leave through the cancel listener below.
            controller.dialog?.setCancelable(true)
            controller.dialog?.setOnCancelListener { di ->
                controller.getActivity()?.finish()
            }

            DialogUtils.show(controller.dialog)
        }
    }

    /**
     * notifyError and notifyMessage pass their arguments here unchanged and do nothing when
     * callback is null.
     */
    interface VerifyCallback {
        fun onError(code: Int?, message: String?)

        fun onMessage(message: String?)
    }
}
