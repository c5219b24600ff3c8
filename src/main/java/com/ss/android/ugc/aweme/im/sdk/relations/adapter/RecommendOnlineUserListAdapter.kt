/*
 * Shows online friends in a RecyclerView. list mixes OnlineUser rows with RecommendMoreItem
 * markers, and the view type picks which layout each row inflates. A tap on a user row logs
 * enter_chat with logFromType, then opens ChatRoomActivity with that user's uid and nickname.
 */
package com.ss.android.ugc.aweme.im.sdk.relations.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.im.sdk.chat.ChatRoomActivity
import com.ss.android.ugc.aweme.im.sdk.relations.core.recommend.model.OnlineUser

/** The online friends, a tap opens the chat with one; a RecommendMoreItem row ends a short list. */
class RecommendOnlineUserListAdapter : RecyclerView.Adapter<RecommendOnlineUserListAdapter.Holder>() {
    /**
     * A plain property: setting it does not redraw, so the owner must notify the adapter
     * afterwards.
     */
    var list: List<Any> = emptyList()
    /** Whether the sheet was opened from the online dot (1) or not (0), for the chat's log. */
    var logFromType = 0

    override fun getItemCount() = list.size

    /**
     * Type 1 inflates the more layout and 0 the user layout.
     */
    override fun getItemViewType(position: Int) = if (list[position] is RecommendMoreItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(parent.context)
        .inflate(if (viewType == 1) R.layout.im_online_user_more_item else R.layout.im_online_user_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The more row, or any other non-user item, returns here with no name set and no click
        // listener.
        val user = list[position] as? OnlineUser ?: return
        holder.name?.text = user.nickname
        holder.itemView.setOnClickListener { view ->
            EventLogger.logEvent("enter_chat", EventBuilder.newBuilder()
                .appendParam("enter_from", "friend_online_board").appendParam("online_dot", logFromType).params)
            view.context.startActivity(Intent(view.context, ChatRoomActivity::class.java)
                .putExtra(ChatRoomActivity.EXTRA_UID, user.uid).putExtra(ChatRoomActivity.EXTRA_NICKNAME, user.nickname))
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Null when the inflated layout has no view with this id; binding then skips the name.
         */
        val name: TextView? = view.findViewById(R.id.im_online_user_name)
    }
}
