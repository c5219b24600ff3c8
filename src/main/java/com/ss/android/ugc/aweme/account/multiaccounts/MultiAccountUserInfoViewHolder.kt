/*
 * Fills one account row and routes its clicks. bind stores the account and whether the row sits at
 * position 0, then loads the avatar and sets the nickname. It chooses the checkbox icon and status
 * text by comparing the account's appId with the running app's appId as a string. The current-user
 * mark shows only when the account's uid matches the logged-in user id. Each view is looked up
 * once and may be null, so updates to a missing view are skipped. A click goes to ClickAgent and
 * then hands this holder, with its user and isFirst, to the AccountClickListener.
 */
package com.ss.android.ugc.aweme.account.multiaccounts

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.user.AccountInfo

class MultiAccountUserInfoViewHolder(itemView: View, activity: AmeSSActivity, val clickListener: AccountClickListener) : MultiAccountsViewHolder(itemView, activity) {
    /**
     * These lookups run once per holder and give null when the layout lacks the id, which makes
     * bind skip that view.
     */
    private val avatar: AvatarImageView? = itemView.findViewById(R.id.avatar)
    private val nameView: DmtTextView? = itemView.findViewById(R.id.name)
    private val checkIcon: ImageView? = itemView.findViewById(R.id.check_icon)
    private val statusView: DmtTextView? = itemView.findViewById(R.id.status)
    private val currentMarkView: ImageView? = itemView.findViewById(R.id.current)
    /**
     * Holds the last bound account, so a listener that receives this holder can read it. It is
     * null when the adapter bound a position past the list.
     */
    var user: AccountInfo? = null
    /**
     * True only for the row bound at position 0.
     */
    var isFirst = false
    override fun bind(accountInfo: AccountInfo?, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(accountInfo, position), this, patchRedirect, false, 49339).isSupported) {
            return
        }
        isFirst = position == 0
        user = accountInfo
        // When accountInfo is null, a null URL is passed.
        ImageLoader.loadImage(avatar, accountInfo?.avatarUrl)
        if (nameView != null) {
            nameView.setText(accountInfo?.nickname)
        }
        if (checkIcon != null) {
            val id: Int
            id =
                if (accountInfo != null && accountInfo.appId == AppContextManager.INSTANCE.appId.toString()) {
                    R.drawable.icon_checkbox_selected
                } else {
                    R.drawable.icon_checkbox_unselected
                }
            checkIcon.setImageResource(id)
        }
        if (statusView != null) {
            val text: String?
            text =
                if (accountInfo != null && accountInfo.appId == AppContextManager.INSTANCE.appId.toString()) {
                    itemView?.context?.getString(R.string.multi_account_current_app)
                } else {
                    itemView?.context?.getString(R.string.multi_account_other_app)
                }
            statusView.setText(text)
        }
        if (currentMarkView != null) {
            val visibility: Int
            visibility =
                if (TextUtils.equals(accountInfo?.uid, ModuleStore.getCurrentUserId())) View.VISIBLE else View.GONE
            currentMarkView.setVisibility(visibility)
        }
        // Each bind replaces the previous listener. The listener refers to this holder rather than
        // to a captured account.
        itemView.setOnClickListener(object : View.OnClickListener {
            var patchRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<View>(view), this, patchRedirect, false, 49338).isSupported) {
                    return
                }
                ClickAgent.onClick(view)
                clickListener.onAccountClick(this@MultiAccountUserInfoViewHolder)
            }
        })
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
