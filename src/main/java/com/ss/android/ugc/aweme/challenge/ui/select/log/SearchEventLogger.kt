/*
 * Builds and sends analytics events for a challenge picker's search suggestions. Each nested class
 * is a Function1 that fills a JSONObject with the fields of one event kind. logEvent or sendEvent
 * makes an empty object, runs the filler on it, then passes the object to AppLogNewUtils.onEventV3
 * under the given event name. Search fields come from a SearchSugChallengeList, with the chosen
 * ChallengeItem and its position added where an event concerns one item. sendEvent and the four
 * search builders first call PatchProxy.proxy and return at once when it reports the call as
 * supported.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.log

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.ugc.aweme.challenge.model.SearchSugChallengeList
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem
import org.json.JSONObject

object SearchEventLogger {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var robustRedirect: ChangeQuickRedirect? = null

    /** The picker's entrance type, the one parameter of its plain events. */
    class EntranceTypeParamsFunction(private val entranceType: String?) : Function1<JSONObject, Unit> {
        /**
         * A null entrance type is written as an empty string, so the key is always present.
         */
        override fun invoke(json: JSONObject) {
            json.put("entrance_type", entranceType ?: "")
        }
    }

    /**
     * Delegates to sendEvent unchanged, so both entry points behave the same.
     */
    fun logEvent(eventName: String, block: Function1<JSONObject, Unit>) = sendEvent(eventName, block)

    /**
     * Fills the event for picking a challenge from the suggestions, always marking it as a success
     * with is_success set to 1.
     */
    class SearchChallengeEvent
    constructor(private val searchChallengeList: SearchSugChallengeList,
                private val challenge: ChallengeItem) : Function1<JSONObject, Unit> {


        override fun invoke(json: JSONObject) {
            // When the proxy reports supported, the method returns before any field is put,
            // leaving the JSONObject that sendEvent then sends empty.
            if (PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 61313).isSupported) return
            val logPbObject = JSONObject()
            // The impression id is written twice, once nested under log_pb and once at the top
            // level, and an empty string stands in when logPb or its imprId is null.
            logPbObject.put("impr_id", if (searchChallengeList.logPb?.imprId != null) searchChallengeList.logPb?.imprId else "")
            json.put("log_pb", logPbObject)
            json.put("impr_id", if (searchChallengeList.logPb?.imprId != null) searchChallengeList.logPb?.imprId else "")
            json.put("search_keyword", searchChallengeList.keyword)
            json.put("search_type", "live_challenge")
            json.put("enter_method", "search_sug")
            json.put("enter_from", "live")
            json.put("group_id", challenge.groupId)
            json.put("is_success", 1)
        }


        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Fills the event describing the whole suggestion list shown for a keyword, not one item in
     * it.
     */
    class SearchSugWordEvent
    constructor(private val searchChallengeList: SearchSugChallengeList) : Function1<JSONObject, Unit> {


        override fun invoke(json: JSONObject) {
            if (PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 61314).isSupported) return
            val logPbObject = JSONObject()
            logPbObject.put("impr_id", if (searchChallengeList.logPb?.imprId != null) searchChallengeList.logPb?.imprId else "")
            val size = searchChallengeList.items.size
            // Worked example: with 5 items whose first has a null or empty groupId
            // (TextUtils.isEmpty covers both), words_num becomes "4". With no items the size check
            // skips the decrement, so the count stays "0" instead of going to -1.
            var list = size
            // A first item without a group id is not counted as a suggested word
            if (size != 0 && TextUtils.isEmpty(searchChallengeList.items.firstOrNull()?.groupId)) {
                list = size - 1
            }
            json.put("log_pb", logPbObject)
            json.put("impr_id", if (searchChallengeList.logPb?.imprId != null) searchChallengeList.logPb?.imprId else "")
            json.put("words_num", list.toString())
            json.put("words_source", "sug")
            json.put("raw_query", searchChallengeList.keyword)
            // rank is fixed at -1 here, as it is in the two position events.
            json.put("rank", -1)
            json.put("search_position", "live_challenge")
            json.put("query_id", if (searchChallengeList.recommendWordMob?.queryId != null) searchChallengeList.recommendWordMob?.queryId else "")
        }


        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Reports a tap on the suggestion at the given position, adding its name and group id to the
     * shared search fields.
     */
    class SearchWordPositionClickEvent
    constructor(private val searchChallengeList: SearchSugChallengeList,
                private val position: Int, private val challenge: ChallengeItem) : Function1<JSONObject, Unit> {


        override fun invoke(json: JSONObject) {
            if (PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 61315).isSupported) return
            val logPbObject = JSONObject()
            logPbObject.put("impr_id", if (searchChallengeList.logPb?.imprId != null) searchChallengeList.logPb?.imprId else "")
            json.put("log_pb", logPbObject)
            json.put("impr_id", if (searchChallengeList.logPb?.imprId != null) searchChallengeList.logPb?.imprId else "")
            json.put("words_position", position)
            json.put("words_content", challenge.challengeName)
            json.put("words_source", "sug")
            json.put("raw_query", searchChallengeList.keyword)
            json.put("rank", -1)
            json.put("search_position", "live_challenge")
            json.put("group_id", challenge.groupId)
            json.put("query_id", if (searchChallengeList.recommendWordMob?.queryId != null) searchChallengeList.recommendWordMob?.queryId else "")
        }


        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Fills the same fields as the click event, for a suggestion that was shown rather than
     * tapped.
     */
    class SearchWordPositionShowEvent
    constructor(private val searchChallengeList: SearchSugChallengeList,
                private val position: Int, private val challenge: ChallengeItem) : Function1<JSONObject, Unit> {


        override fun invoke(json: JSONObject) {
            if (PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 61316).isSupported) return
            val logPbObject = JSONObject()
            logPbObject.put("impr_id", if (searchChallengeList.logPb?.imprId != null) searchChallengeList.logPb?.imprId else "")
            json.put("log_pb", logPbObject)
            json.put("impr_id", if (searchChallengeList.logPb?.imprId != null) searchChallengeList.logPb?.imprId else "")
            json.put("words_position", position)
            json.put("words_content", challenge.challengeName)
            json.put("words_source", "sug")
            json.put("raw_query", searchChallengeList.keyword)
            json.put("rank", -1)
            json.put("search_position", "live_challenge")
            json.put("group_id", challenge.groupId)
            json.put("query_id", if (searchChallengeList.recommendWordMob?.queryId != null) searchChallengeList.recommendWordMob?.queryId else "")
        }


        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Any exception from the filler or from the send is caught here, so logging never breaks the
     * caller.
     */
    fun sendEvent(eventName: String, block: Function1<JSONObject, Unit>) {
        if (PatchProxy.proxy(arrayOf<Any>(eventName, block), this, patchRedirect, false, 61322).isSupported) return
        try {
            val json = JSONObject()
            // The filler runs before the send, so an exception inside it skips onEventV3 and that
            // event is dropped entirely.
            block.invoke(json)
            AppLogNewUtils.onEventV3(eventName, json)
        } catch (e: Exception) {
            // logging failures are ignored
        }
    }
}
