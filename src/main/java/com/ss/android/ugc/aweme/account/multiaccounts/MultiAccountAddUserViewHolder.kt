/*
 * Builds the trailing add-user row of the account list. Each bind replaces the row's click
 * listener. The new listener reports the click to ClickAgent and then passes this holder to the
 * shared AccountClickListener.
 */
package com.ss.android.ugc.aweme.account.multiaccounts

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.user.AccountInfo

class MultiAccountAddUserViewHolder(itemView: View, activity: AmeSSActivity, val clickListener: AccountClickListener) : MultiAccountsViewHolder(itemView, activity) {
    override fun bind(accountInfo: AccountInfo?, position: Int) {
        // Past this check, accountInfo and position go unused. The adapter binds this row at index
        // users.size with a null account.
        if (PatchProxy.proxy(arrayOf<Any?>(accountInfo, position), this, patchRedirect, false, 49337).isSupported) {
            return
        }
        itemView.setOnClickListener(object : View.OnClickListener {
            var patchRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<View>(view), this, patchRedirect, false, 49336).isSupported) {
                    return
                }
                // ClickAgent receives the view before the account listener runs.
                ClickAgent.onClick(view)
                clickListener.onAccountClick(this@MultiAccountAddUserViewHolder)
            }
        })
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
