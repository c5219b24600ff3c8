/*
 * Shows account rows in a single-type list diffed with ItemDiff, and hands the model of a tapped
 * row to onItemClick. Each ViewHolder looks up its views once when it is created. bind then fills
 * avatar, name, app name and app icon from the model. It shows the check mark only on the row of
 * the signed-in user.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.arch.JediBaseSingleTypeAdapter
import com.ss.android.ugc.aweme.base.ui.AvatarImageView

/**
 * onItemClick may be null, in which case a tap is only reported to ClickAgent.
 */
class VcdAccountAdapter(
    owner: LifecycleOwner,
    val onItemClick: ((AccountManagementModel) -> Unit)?
) : JediBaseSingleTypeAdapter<AccountManagementModel>(owner, ItemDiff()) {
    /**
     * Each row is inflated from account_vcd_account_item without attaching it to parent, since the
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): JediViewHolder<*, AccountManagementModel> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(parent), this, changeQuickRedirect, false, 49986)
        return if (proxy.isSupported) proxy.result as JediViewHolder<*, AccountManagementModel>
        else ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.account_vcd_account_item, parent, false))
    }

    inner class ViewHolder(val view: View) : JediSimpleViewHolder<AccountManagementModel>(view) {
        private val avatarView = view.findViewById<AvatarImageView>(R.id.vcd_account_avatar)
        private val nameView = view.findViewById<TextView>(R.id.vcd_account_name)
        private val appNameView = view.findViewById<TextView>(R.id.vcd_account_app_name)
        private val iconView = view.findViewById<ImageView>(R.id.vcd_account_app_icon)
        private val checkView = view.findViewById<View>(R.id.vcd_account_check)

        /**
         * Only the two app ids handled here get a name; any other id, null included, gives an
         * empty string.
         */
        private fun getAppName(appId: Int?): String {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(appId), this, changeQuickRedirect, false, 49983)
            return if (proxy.isSupported) proxy.result as String
            else when (appId) {
                // R.string.douyin_app_name
                1128 -> view.context.getString(R.string.account_app_name_aweme)
                // R.string.hotsoon_app_name
                1112 -> view.context.getString(R.string.account_app_name_huoshan)
                else -> ""
            }
        }

        /**
         * Icons follow the same two ids. Any other id gives 0, which leaves the ImageView with no
         * drawable.
         */
        private fun getAppIcon(appId: Int?): Int {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(appId), this, changeQuickRedirect, false, 49984)
            return if (proxy.isSupported) proxy.result as Int
            else when (appId) {
                1128 -> R.drawable.account_app_icon_aweme
                1112 -> R.drawable.account_app_icon_huoshan
                else -> 0
            }
        }

        override fun bind(item: AccountManagementModel) {
            if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 49985).isSupported) {
                return
            }
            ImageLoader.load(avatarView, item.avatarUrl)
            nameView.text = item.screenName
            appNameView.text = getAppName(item.appId)
            iconView.setImageResource(getAppIcon(item.appId))
            val service = ModuleStore.getAccountUserService()
            // The check mark is set on every bind in both directions, so a recycled row that
            // showed it hides it again for another account.
            if (item.uid == service.curUserId) {
                checkView.visibility = View.VISIBLE
            } else {
                checkView.visibility = View.GONE
            }

            // A new listener is set on each bind, so it captures this row's current item and not
            // one from an earlier bind. It reports the click to ClickAgent before calling
            // onItemClick.
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 49982).isSupported) {
                        return
                    }
                    ClickAgent.onClick(v)
                    onItemClick?.let { it(item) }
                }
            })
        }
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
