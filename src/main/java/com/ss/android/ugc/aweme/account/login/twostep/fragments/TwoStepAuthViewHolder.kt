/*
 * Acts as the RecyclerView view holder for one two-step verification option. Its child views are
 * looked up lazily, and a click passes the currently bound verify way to the AuthWayClickListener.
 * Two nested listeners each keep the holder and one item. When that item is a FaceLivenessAuthWay,
 * they show its verify dialog on the holder's activity.
 */
package com.ss.android.ugc.aweme.account.login.twostep.fragments

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.account.login.twostep.bean.FaceLivenessAuthWay
import com.ss.android.ugc.aweme.account.login.twostep.bean.TwoStepVerifyWay

class TwoStepAuthViewHolder(
    itemView: View,
    private val clickListener: AuthWayClickListener,
    val activity: Activity
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /**
     * Each lazy view is found on first access and then reused for the life of the holder.
     */
    val contentView by lazy {
        itemView.findViewById<View>(R.id.content_view)
    }
    val titleView by lazy {
        itemView.findViewById<TextView>(R.id.title_tv)
    }
    val subtitleView by lazy {
        itemView.findViewById<TextView>(R.id.subtitle_tv)
    }
    val iconView by lazy {
        itemView.findViewById<ImageView>(R.id.icon)
    }
    private val containerView by lazy {
        itemView.findViewById<View>(R.id.container_view)
    }
    /**
     * Binding code must set this; while it is null, a click reaches no listener.
     */
    var selectedItem: TwoStepVerifyWay? = null

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        ClickAgent.onClick(view)
        selectedItem?.let {
            clickListener.onAuthWayClick(it)
        }
    }

    // Opens the verification dialog when the bound item is a face liveness auth way
    class FallbackClickListener (
        private val holder: TwoStepAuthViewHolder,
        private val item: TwoStepVerifyWay
    ): View.OnClickListener {
        override fun onClick(v: View?) {
            ClickAgent.onClick(v)
            (item as? FaceLivenessAuthWay)?.let {
                it.showVerifyDialog(holder.activity)
            }
        }

    }

    /**
     * Handles clicks the same way as FallbackClickListener: items of any other type are ignored.
     */
    class AuthOptionClickListener(
        private val holder: TwoStepAuthViewHolder,
        private val item: TwoStepVerifyWay
    ): View.OnClickListener {
        override fun onClick(v: View?) {
            ClickAgent.onClick(v)
            (item as? FaceLivenessAuthWay)?.let {
                it.showVerifyDialog(holder.activity)
            }
        }

    }
}
