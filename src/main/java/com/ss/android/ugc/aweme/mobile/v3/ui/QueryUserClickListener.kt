/*
 * Dialog button handler that shows the activity's loading state with a profile-changed message,
 * asks the account service to query the current user through the fragment's handler, then closes
 * the dialog.
 */
package com.ss.android.ugc.aweme.mobile.v3.ui

import android.content.DialogInterface
import android.os.Handler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountUserProxyService

class QueryUserClickListener internal constructor(private val fragment: BaseEditFragment) : DialogInterface.OnClickListener {
  companion object {
    var patchRedirect: ChangeQuickRedirect? = null

  }

  override fun onClick(dialog: DialogInterface, which: Int) {
    val patch = patchRedirect
    if (PatchProxy.proxy(arrayOf<Any>(dialog, which), this, patch, false, 140575).isSupported) {
      return
    }
    // Without an attached activity no loading view is shown, but the query and dismissal still
    // happen.
    val editProfileActivityV3 = fragment.editProfileActivity()
    if (editProfileActivityV3 != null) {
      editProfileActivityV3.showLoading(true, fragment.getString(R.string.edit_profile_duration_profile_changed))
    }
    AccountUserProxyService.get().queryUser((fragment.handler as Handler))
    dialog.dismiss()
  }
}
