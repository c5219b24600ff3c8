/*
 * Saves one entry limit option of the group conversation: invoked with key, value and a success
 * callback, it sends the merged JSON to the item host and lets EntryLimitSaveCallback run the
 * callback on success.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.im.sdk.core.GroupCoreInfoHelper
import com.util.json.JsonUtils

class EntryLimitSaver(val observer: EntryOptionsObserver) : (String?, String?, () -> Unit) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(key: String?, value: String?, successCallback: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(key, value, successCallback), this, changeQuickRedirect, false, 120222).isSupported) return
        // With no item host nothing is sent and the success callback never runs.
        observer.activity.itemHost?.let {
            EntryLimitSaveCallback(this, successCallback).let { callback ->
                // Merges the changed option into the stored entry limit JSON of the conversation
                if (!PatchProxy.proxy(arrayOf(it, key, value, callback), null, GroupCoreInfoHelper.changeQuickRedirect, true, 119637).isSupported) {
                    val limitJson = (it.getConversation()?.coreInfo?.ext?.get("a:s_group_entry_limit") as String?)
                        ?.let { text -> JsonUtils.parseObject(text) } ?: JsonObject()
                    // Other stored keys are kept and an existing key is replaced, e.g. stored
                    // {"a":"1"} with key "b" and value "2" is written back as {"a":"1","b":"2"}.
                    limitJson.addProperty(key, value)
                    it.updateExt(mutableMapOf("a:s_group_entry_limit" to limitJson.toString()), callback)
                }
            }
        }
    }
}
