/*
 * Tells the adapter's DiffUtil which rows stand for the same account, and whether a row must be
 * bound again.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ItemDiff : DiffUtil.ItemCallback<AccountManagementModel>() {

    override fun areItemsTheSame(oldItem: AccountManagementModel, newItem: AccountManagementModel): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(oldItem, newItem), this, changeQuickRedirect, false, 49931)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Identity is appId plus uid. appId is compared as text, so two null ids both read "null"
        // and match, and TextUtils.equals treats two null uids as equal. Example: appId 1128 with
        // uid "5" on both sides is the same item even if screenName changed.
        return TextUtils.equals(oldItem.appId.toString(), newItem.appId.toString())
                && TextUtils.equals(oldItem.uid, newItem.uid)
    }

    override fun areContentsTheSame(oldItem: AccountManagementModel, newItem: AccountManagementModel): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(oldItem, newItem), this, changeQuickRedirect, false, 49930)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Compares the whole model, so a changed name or avatar is seen as changed content.
        return oldItem == newItem
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
