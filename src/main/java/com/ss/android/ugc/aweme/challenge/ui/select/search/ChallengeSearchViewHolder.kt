/*
 * Holds one challenge search row. It looks up the name, tag and play-count views once, when the
 * row is created, so binding does not search the view tree again. The adapter writes the challenge
 * name and the formatted count into the two public text views.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R

/**
 * @description 搜索结果列表ViewHolder
 */
internal class ChallengeSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val challengeNameView: DmtTextView
  private val tagView: ImageView
  val playCountView: DmtTextView

  init {
    challengeNameView = itemView.findViewById(R.id.tv_challenge_name)
    tagView = itemView.findViewById(R.id.iv_challenge_tag)
    playCountView = itemView.findViewById(R.id.tv_challenge_play_count)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
