/*
 * Holds the "clear all" text view of a list row and supplies a click listener that reports the
 * click to ClickAgent and then empties one of two manager singletons, chosen by a flag fixed when
 * the listener is built. The holder never attaches the listener itself, so the code that binds the
 * row must set it on clearAllView.
 */
package com.ss.android.ugc.aweme.choosemusic.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.choosemusic.manager.ClearHistoryManager
import com.ss.android.ugc.aweme.choosemusic.manager.RecentMusicManager

class ClearHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    var clearAllView: DmtTextView = itemView.findViewById(R.id.tv_clear_all)

    /**
     * A true isClearHistory sends the clear to ClearHistoryManager and a false one to
     * RecentMusicManager, and the choice cannot change afterwards.
     */
    class ClearAllClickListener(private val isClearHistory : Boolean): View.OnClickListener {
        override fun onClick(v: View?) {
            // Robust hotfix hook: a loaded patch may take over this call
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 63004).isSupported) {
                // Returning here skips both the click report and the clear.
                return
            }
            // The click is reported before the clear runs, so it is recorded even if clearAll
            // fails.
            ClickAgent.onClick(v)
            if (isClearHistory) {
                ClearHistoryManager.getInstance().clearAll()
            } else {
                RecentMusicManager.getInstance().clearAll()
            }
        }

        companion object {
            /**
             * This is the patch slot that PatchProxy.proxy reads for this listener class.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
