package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.info

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommentCardView {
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
