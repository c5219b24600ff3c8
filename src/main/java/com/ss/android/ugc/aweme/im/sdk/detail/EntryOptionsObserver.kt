/*
 * Rebuilds the option list of the entry limit screen whenever a new settings model arrives. The
 * model's data string is parsed as a list of GroupSettingItem, and each item gets its own
 * full-width radio button group. Each group is bound to its item, the value currently stored for
 * that item's menu key and a fresh EntryLimitSaver that writes changes back to the conversation.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.im.sdk.detail.model.GroupSettingItem
import com.ss.android.ugc.aweme.im.sdk.detail.model.GroupSettingsModel
import com.ss.android.ugc.aweme.im.sdk.detail.view.GroupSettingsRadioButtonGroup
import com.ss.android.ugc.aweme.im.sdk.core.GroupCoreInfoHelper
import com.util.json.JsonUtils

class EntryOptionsObserver(val activity: GroupEnterLimitActivity) : Observer<GroupSettingsModel> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(model: GroupSettingsModel?) {
        if (PatchProxy.proxy(arrayOf(model), this, changeQuickRedirect, false, 120223).isSupported) return
        // Views are cleared before the null check, so a null model leaves an empty list and
        // repeated updates never stack duplicate groups.
        activity.optionContainer.removeAllViews()
        model?.let { settings ->
            val itemsResult = PatchProxy.proxy(arrayOf<Any>(), settings, GroupSettingsModel.changeQuickRedirect, false, 120408)
            val items = if (itemsResult.isSupported) {
                itemsResult.result as List<GroupSettingItem>?
            } else {
                // The TypeToken makes Gson build GroupSettingItem elements rather than maps; a
                // null data string yields null and adds no groups.
                Gson().fromJson<List<GroupSettingItem>>(settings.data, object : TypeToken<List<GroupSettingItem>>() {}.type)
            }
            items?.let {
                for (item in it) {
                    GroupSettingsRadioButtonGroup(activity).let { group ->
                        activity.optionContainer.addView(
                            group,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )
                        // With no item host or conversation, the group is bound with a null value.
                        group.bindMenu(
                            item, activity.itemHost?.getConversation()?.let { conversation ->
                                // Stored value of this option, "0" when it is not set
                                val valueResult = PatchProxy.proxy(arrayOf(conversation, item.menuKey), null, GroupCoreInfoHelper.changeQuickRedirect, true, 119638)
                                if (valueResult.isSupported) {
                                    valueResult.result as String?
                                } else {
                                    val stored = (conversation.coreInfo?.ext?.get("a:s_group_entry_limit") as String?)
                                        ?.let { text -> JsonUtils.parseObject(text) }
                                        ?.get(item.menuKey)
                                        ?.asString
                                    // The value is read from the same ext JSON that
                                    // EntryLimitSaver writes, so an absent key, e.g. key "b" read
                                    // from {"a":"1"}, shows as "0".
                                    if (stored.isNullOrEmpty()) "0" else stored
                                }
                            }, EntryLimitSaver(this))
                    }
                }
            }
        }
    }
}
