package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.info

import android.content.Context
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.GoodInfoVO
import com.ss.android.ugc.aweme.commerce.sdk.util.CommerceTextUtils2

/**
 * The comment card look of the goods info card: price, title, sales, and a comment row (how many
 * comments, the praise rate) whose button opens the comment page.
 */
class CommentCardView(context: Context) : BaseInfoView(context) {

  /** Told when the card's comment button is tapped. */
  interface Listener {
    fun onButtonClick()
  }

  /** The events of the card: shown, tapped. */
  interface ClickActions {
    fun reportCardShow()

    fun reportCardClick()
  }

  var listener: Listener? = null

  override fun createActivityBar() = com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.view.ActivityBarBigLayout(context)

  /** Reports the card as shown now, and each tap on its button (which opens the comment page). */
  fun applyClickActions(actions: ClickActions) {
    listener = object : Listener {
      override fun onButtonClick() = actions.reportCardClick()
    }
    row(R.id.info_comment_button).setOnClickListener(ButtonClickListener(this))
    actions.reportCardShow()
  }

  override fun bind(goodInfo: GoodInfoVO, isThirdParty: Boolean) {
    showPriceAndTitle(goodInfo)
    showSales(goodInfo)
    hide(R.id.info_tags, R.id.info_coupons, R.id.info_delivery, R.id.info_desc, R.id.info_source)
    row(R.id.info_comment_row).visibility = View.VISIBLE
    text(R.id.info_comment_count).text = context.getString(R.string.anchor_v3_comment_count, goodInfo.commentNum)
    val praise = CommerceTextUtils2.formatPraiseRate(goodInfo.praiseRate)
    text(R.id.info_praise_rate).apply {
      visibility = if (praise == null) View.GONE else View.VISIBLE
      text = context.getString(R.string.anchor_v3_praise_rate, praise ?: "")
    }
  }

  class ButtonClickListener(val card: CommentCardView) : View.OnClickListener {
    override fun onClick(v: View) {
      if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 66509).isSupported) {
        return
      }
      // The click is reported first. With a null listener, the click is only reported.
      ClickAgent.onClick(v)
      card.listener?.onButtonClick()
    }

    companion object {
      @JvmField
      var patchRedirect: ChangeQuickRedirect? = null
    }
  }
}
