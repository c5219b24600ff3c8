/*
 * Continuation that updates VcdAccountActivity once a Boolean Task finishes, using the
 * AccountListResponse given at construction. A failed task calls k() on the status view. A
 * successful one hides the status view and works out the current account, caching it in
 * listResponse.currentModel. It then either fills the title and the adapter, or calls j() on the
 * status view. Each method first offers its call to PatchProxy and returns early when the proxy
 * reports isSupported, using the proxy's result in place of its own.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import android.view.View
import bolts.Continuation
import bolts.Task
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.utils.TaskUtils

internal class AccountListRefresher(private val activity: VcdAccountActivity, private val listResponse: AccountListResponse) :
    Continuation<Boolean, Unit> {
    companion object {
        var patchRedirect : ChangeQuickRedirect? = null
    }

    override fun then(task: Task<Boolean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(task), this, patchRedirect, false, 49948).isSupported) {
            return
        }
        // TaskUtils.isSuccessful alone chooses between the k() branch and the display branch.
        if (!TaskUtils.isSuccessful(task)) {
            activity.findViewById<DmtStatusView>(R.id.vcdAccountStatusView).k()
        } else {
            activity.findViewById<DmtStatusView>(R.id.vcdAccountStatusView).visibility = View.GONE
            val description = listResponse.description
            // An empty description is handled like an invalid account: the else branch calls j()
            // on the status view and leaves the adapter untouched.
            if (description.isNotEmpty()) {
                // Current account is built once from the account user info and cached
                val currentAccountResult = PatchProxy.proxy(arrayOf<Any?>(), listResponse, AccountListResponse.changeQuickRedirect, false, 49987)
                // When the proxy handles the lookup, its result is used directly and
                // listResponse.currentModel is neither read nor filled.
                val currentAcc = if (currentAccountResult.isSupported) {
                    currentAccountResult.result as AccountManagementModel?
                } else {
                    if (listResponse.currentModel == null) {
                        val userInfo = listResponse.accountData.b as? com.ss.android.account.b_2
                        val userStatus = userInfo?.U
                        val uid = userInfo?.a.toString()
                        val screenName = userInfo?.r
                        val avatarUrl = userInfo?.q
                        listResponse.currentModel = AccountManagementModel(userStatus, uid, screenName, avatarUrl)
                    }
                    listResponse.currentModel
                }
                // A null current account still displays the list; only a non-null account whose
                // isValid is false falls through to j().
                if (currentAcc == null || currentAcc.isValid) {
                    val accountCount = listResponse.accounts.size
                    if (!PatchProxy.proxy(arrayOf<Any?>(description, accountCount), activity, VcdAccountActivity.patchRedirect, false, 49979).isSupported) {
                        // Maps the description to a string resource, with two keys sharing one
                        // resource. When VcdAccountActivity.isDebug is set, an unknown key throws;
                        // otherwise it yields an empty string, which skips the title update below
                        // but still lets the adapter data be set.
                        val loginMethodText = when (description) {
                            "qzone_sns" -> activity.getString(R.string.vcd_login_method_qq)
                            "toutiao" -> activity.getString(R.string.vcd_login_method_toutiao)
                            "mobile" -> activity.getString(R.string.vcd_login_method_mobile)
                            "weixin" -> activity.getString(R.string.vcd_login_method_weixin)
                            "sina_weibo" -> activity.getString(R.string.vcd_login_method_weibo)
                            "toutiao_v2" -> activity.getString(R.string.vcd_login_method_toutiao)
                            else -> {
                                if (VcdAccountActivity.isDebug) {
                                    throw IllegalArgumentException("Unknown login method ($description) in VcdAccountActivity")
                                }
                                ""
                            }
                        }
                        if (!loginMethodText.isNullOrEmpty()) {
                            val titleText = activity.findViewById<DmtTextView>(R.id.vcdAccountTitleText)
                            // Example: description "mobile" with three accounts formats
                            // vcd_account_title with the mobile method text and "3".
                            titleText.text = String.format(activity.getString(R.string.vcd_account_title), loginMethodText, accountCount.toString())
                        }
                    }
                    // Runs whether or not the proxy took over the title step, so the list is set
                    // in both cases.
                    activity.adapter.setData(listResponse.accounts)
                } else {
                    activity.findViewById<DmtStatusView>(R.id.vcdAccountStatusView).j()
                }
            } else {
                activity.findViewById<DmtStatusView>(R.id.vcdAccountStatusView).j()
            }
        }
    }
}
