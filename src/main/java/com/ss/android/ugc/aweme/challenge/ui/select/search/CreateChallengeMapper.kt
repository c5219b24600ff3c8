/*
 * Maps a challenge name typed by the user to the server's create response by calling the
 * presenter's createChallenge inside apply. The work therefore happens on whatever thread the
 * chain runs this step on, and its result feeds CreateResponseMapper.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.challenge.model.ChallengeCreateResponse

import io.reactivex.functions.Function

class CreateChallengeMapper(
  val presenter: ChallengeSearchPresenter
) : Function<String, ChallengeCreateResponse> {
  override fun apply(challengeName: String): ChallengeCreateResponse {
    // The method returns a Robust patch's response when a patch claims the call.
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(challengeName), this, robustRedirect, false, 61283)
    if (proxyResult.isSupported) {
      return proxyResult.result as ChallengeCreateResponse
    }
    return presenter.createChallenge(challengeName)
  }

  companion object {
    var robustRedirect: ChangeQuickRedirect? = null
  }
}
