/*
 * Binds one search-history row, which has a keyword text view and a clear icon, and offers two
 * listeners that the binding code must attach itself. The remove listener deletes its captured
 * history entry from ClearHistoryManager or RecentMusicManager, depending on a flag. The event
 * listener does not change the list. It builds SearchEventParams from the entry's keyword and
 * posts them, wrapped in a ResultHolder, through EventBusUtils. Any subscriber for ResultHolder
 * then acts on that keyword.
 */
package com.ss.android.ugc.aweme.choosemusic.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.choosemusic.manager.ClearHistoryManager
import com.ss.android.ugc.aweme.choosemusic.manager.RecentMusicManager
import com.ss.android.ugc.aweme.choosemusic.holder.ResultHolder
import com.ss.android.ugc.aweme.choosemusic.response.SearchEventParams
import com.ss.android.ugc.aweme.music.model.MusicSearchHistory
import com.ss.android.ugc.aweme.utils.EventBusUtils

class SearchHistoryViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

    @JvmField
    var historyText: DmtTextView = itemView.findViewById(R.id.tv_history)
    @JvmField
    var clearIcon: ImageView = itemView.findViewById(R.id.iv_clear)

    /**
     * Each instance captures a single entry, so every row needs its own listener, unlike the
     * shared clear-all case.
     */
    class SearchHistoryRemoveClickListener(private val isClearHistory: Boolean,
                                           private val history: MusicSearchHistory) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Robust hotfix hook: a loaded patch may take over this call
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 63087).isSupported) {
                // A patched call skips both tracking and removal.
                return
            }
            ClickAgent.onClick(v)
            if (isClearHistory) {
                // The entry object itself is passed to the manager, not just its keyword text.
                ClearHistoryManager.getInstance().removeHistory(history)
            } else {
                RecentMusicManager.getInstance().removeHistory(history)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * This listener only reads history.keyword, and it reads it at click time, not at
     * construction.
     */
    class SearchHistoryEventClickListener(private val history: MusicSearchHistory) : View.OnClickListener {
        override fun onClick(v: View?) {
                // Robust hotfix hook: a loaded patch may take over this call
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 63088).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                // The setters are chained on one SearchEventParams, so the source label and
                // keyword go out together with the fixed type value.
                val params: SearchEventParams = SearchEventParams()
                        .setType(2)
                        .setSource("search_history")
                        .setKeyword(history.keyword)
                // The listener does not touch the view or the adapter; only the subscribers that
                // receive the posted ResultHolder act on it.
                EventBusUtils.post(ResultHolder(params))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * This is the holder-level patch slot, kept apart from the ones in the nested listener
         * classes.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
