/*
 * Adapts a list of accounts to a RecyclerView, optionally followed by one add-user row. When
 * isShowAddUser is set, getItemCount adds one slot, and getItemViewType marks that slot (index
 * users.size) as the add-user type. onCreateViewHolder inflates the layout for the type, and
 * onBindViewHolder binds a null account for any position past the list. Both holder kinds share
 * the activity and click listener given here. Changing users or isShowAddUser makes no notify call
 * here.
 */
package com.ss.android.ugc.aweme.account.multiaccounts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.user.AccountInfo

class MultiAccountsAdapter(private val activity: AmeSSActivity, private val clickListener: AccountClickListener) : RecyclerView.Adapter<MultiAccountsViewHolder>() {
    /**
     * Entries may be null and are passed to bind unchanged.
     */
    var users: List<AccountInfo?> = emptyList()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 49340).isSupported) {
                return
            }
            field = value
        }
    /**
     * Example: with 3 users, true gives 4 rows, the one at index 3 being add-user. False gives 3
     * rows.
     */
    var isShowAddUser: Boolean = true

    /**
     * The second parameter gets the view type from getItemViewType, not a position.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): MultiAccountsViewHolder {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(viewGroup, position), this, patchRedirect, false, 49342)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MultiAccountsViewHolder
        }
        // Any type other than TYPE_USER_INFO falls through to the add-user holder.
        if (position == TYPE_USER_INFO) {
            val view =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.account_item_user_info, viewGroup, false)
            return MultiAccountUserInfoViewHolder(view, activity, clickListener)
        }
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.account_item_add_user, viewGroup, false)
        return MultiAccountAddUserViewHolder(view, activity, clickListener)
    }

    override fun onBindViewHolder(viewHolder: MultiAccountsViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewHolder, position), this, patchRedirect, false, 49344).isSupported) {
            return
        }
        // This catches the add-user slot at index users.size, so users is never read out of range.
        if (position >= users.size) {
            viewHolder.bind(null, position)
        } else {
            viewHolder.bind(users[position], position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, patchRedirect, false, 49341)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // The extra trailing slot holds the add-user entry.
        return if (isShowAddUser && getIfLast(position)) {
            TYPE_ADD_USER
        } else {
            TYPE_USER_INFO
        }
    }

    /**
     * True only at index users.size, one past the last account. With isShowAddUser set, that is
     * the last row.
     */
    private fun getIfLast(position: Int): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, patchRedirect, false, 49345)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else position == users.size
    }

    override fun getItemCount(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 49343)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // The extra slot exists only while isShowAddUser is true, which keeps the count in step
        // with getItemViewType.
        return if (isShowAddUser) users.size + 1 else users.size
    }

    companion object {
        private val TYPE_USER_INFO = 1
        private val TYPE_ADD_USER = 2
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
