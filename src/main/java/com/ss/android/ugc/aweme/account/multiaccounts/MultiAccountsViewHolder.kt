/*
 * Gives both row kinds one holder type, so the adapter binds either through bind(account,
 * position), where the account may be null.
 */
package com.ss.android.ugc.aweme.account.multiaccounts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.user.AccountInfo

abstract class MultiAccountsViewHolder(itemView: View, val activity: AmeSSActivity) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(accountInfo: AccountInfo?, position: Int)
}
