/*
 * Binds each ApplyInfoItem to a row that shows the applicant and group names in one formatted
 * title, with the reason below. setItems replaces the whole list and rebinds every row.
 */
package com.ss.android.ugc.aweme.im.sdk.group.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R

/** The review list's rows: the applicant, the group and the reason. */
class EnterGroupReviewAdapter(@JvmField val activity: EnterGroupReviewActivity) : RecyclerView.Adapter<EnterGroupReviewAdapter.Holder>() {
    private var items: List<ApplyInfoItem> = emptyList()

    fun setItems(list: List<ApplyInfoItem>) {
        // Copying the list means later changes to the caller's list do not reach the rows until
        // setItems is called again.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.im_enter_group_review_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // An item with no info returns before binding, so a recycled row keeps the texts it showed
        // before.
        val info = items[position].info ?: return
        holder.name.text = holder.itemView.context.getString(R.string.im_enter_group_review_title, info.applicantName, info.groupName)
        holder.reason.text = info.reason
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.im_review_name)
        val reason: TextView = view.findViewById(R.id.im_review_reason)
    }
}
