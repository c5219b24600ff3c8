/*
 * Supplies the LiveChallengeDelegate that the presenter uses to bind hashtags to a live room. It
 * is a no-argument function object of the kind a lazy initializer takes. It asks
 * ChallengeDetailProvicer's instance to create the delegate unless a Robust patch returns one
 * first.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.challenge.ChallengeDetailProvicer
import com.ss.android.ugc.aweme.challenge.service.LiveChallengeDelegate

object LiveChallengeDelegateFactory : Function0<LiveChallengeDelegate> {
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun invoke(): LiveChallengeDelegate {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(
      arrayOf<Any?>(),
      this,
      changeQuickRedirect,
      false,
      61289
    )
    return if (proxyResult.isSupported) {
      proxyResult.result as LiveChallengeDelegate
    } else ChallengeDetailProvicer.instance.createLiveChallengeDelegate()
  }
}
