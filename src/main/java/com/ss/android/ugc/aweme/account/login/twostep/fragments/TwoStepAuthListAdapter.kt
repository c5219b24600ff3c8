/*
 * Shows the two-step verification ways in a RecyclerView, one row per entry of authWays.
 * onCreateViewHolder inflates each row and hands the shared click listener and activity to the
 * holder. onBindViewHolder then fills the row's title, subtitle and icon from its entry and wires
 * the click listeners. Each overridden method first asks PatchProxy, and when the proxy reports
 * support it returns the proxy's result instead of running its own body.
 */
package com.ss.android.ugc.aweme.account.login.twostep.fragments

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.twostep.bean.TwoStepVerifyWay
import com.ss.android.ugc.aweme.account.login.twostep.bean.AuthWay

class TwoStepAuthListAdapter(
  private val activity: Activity,
  private val authWays: List<TwoStepVerifyWay>,
  private val clickListener: AuthWayClickListener
) : RecyclerView.Adapter<TwoStepAuthViewHolder>() {

  override fun getItemCount(): Int {
    val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 49144)
    if (result.isSupported) return result.result as Int
    return authWays.size
  }

  override fun onBindViewHolder(holder: TwoStepAuthViewHolder, position: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 49143).isSupported) return
    // RecyclerView passes a position in 0 until getItemCount, so it indexes authWays directly.
    val wayData = authWays[position]
    // Binds the way data to the holder; may be replaced by a hot patch of the holder.
    if (PatchProxy.proxy(arrayOf<Any>(wayData), holder, TwoStepAuthViewHolder.changeQuickRedirect, false, 49175).isSupported) return
    holder.selectedItem = wayData
    // Only the face liveness way shows the icon; for every other way it is GONE and takes no
    // space.
    holder.iconView.visibility = if (wayData.authWay == AuthWay.FACELIVENESS_VERIFY) View.VISIBLE else View.GONE
    holder.titleView.text = wayData.getMobile(holder.itemView.context)
    holder.titleView.setOnClickListener(TwoStepAuthViewHolder.FallbackClickListener(holder, wayData))
    holder.iconView.setOnClickListener(TwoStepAuthViewHolder.AuthOptionClickListener(holder, wayData))
    holder.subtitleView.text = wayData.getSubtitle(holder.itemView.context)
    // The holder itself handles clicks on the whole row content.
    holder.contentView.setOnClickListener(holder)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwoStepAuthViewHolder {
    val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 49145)
    if (result.isSupported) return result.result as TwoStepAuthViewHolder
    // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies the
    // layout params.
    val view = LayoutInflater.from(activity).inflate(R.layout.account_two_step_list_item, parent, false)
    return TwoStepAuthViewHolder(view, clickListener, activity)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
