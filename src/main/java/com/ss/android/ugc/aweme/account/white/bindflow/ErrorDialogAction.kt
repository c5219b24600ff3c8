/*
 * Shows the error message in a dialog with a contact-service button and a close button. It sets
 * the host activity's result to RESULT_CANCELED with error code 2003 and the message, and it does
 * this whether or not a dialog could be shown. It returns true on every path.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountUrls
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.main.service.WebPageService

/**
 * 弹出错误提示框，并以错误码 2003 设置页面结果
 */
class ErrorDialogAction(
    fragment: BaseAccountFlowFragment,
    private val errorMessage: String
) : BaseAccountFlow(fragment) {
    override fun showDeactivateDialog(): Boolean {
        val context = fragment.context
        // If the fragment has no context, no dialog appears, but the activity result below is
        // still set.
        if (context != null) {
            val builder = DmtAlertDialog.AlertDialogBuilder(context)
            builder.setMessage(errorMessage)
            builder.setPositiveButton(R.string.account_contact_service, ContactServiceClickListener)
            builder.setNegativeButton(R.string.close, DismissClickListener)
            builder.create().show()
        }
        // This sets the result but does not finish the activity, so the caller sees it only when
        // the activity closes.
        fragment.activity?.let {
            it.setResult(Activity.RESULT_CANCELED, Intent().apply {
                this.putExtra("error_code", 2003)
                this.putExtra("description", errorMessage)
            })
        }

        return true
    }

    /**
     * 打开带设备 id 的页面，然后关闭弹框
     */
    internal object ContactServiceClickListener : DialogInterface.OnClickListener {

        /**
         * Fills the service URL format with the server device id, opens it through WebPageService
         * with the application context, then closes the dialog.
         */
        override fun onClick(di: DialogInterface, i: Int) {
            val service = ModuleStore.getService(WebPageService::class.java)
            val context = ModuleStore.getApplication()
            val uri = String.format(AccountUrls.serviceUrlFormat(), AppLog.getServerDeviceId())
            service.openUrl(context, uri, true)
            di.dismiss()
        }
    }

    /**
     * Holds no state, so one instance serves every dialog.
     */
    internal object DismissClickListener : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) {
            // 关闭弹框
            di.dismiss()
        }
    }
}
