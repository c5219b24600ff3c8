/*
 * Holds one process-wide LiveChallengeDelegate, created through ChallengeDetailProvicer when this
 * object is first initialized.
 */
package com.ss.android.ugc.aweme.challenge.ui

import com.ss.android.ugc.aweme.challenge.ChallengeDetailProvicer
import com.ss.android.ugc.aweme.challenge.service.LiveChallengeDelegate

object LiveChallengeHolder {
  @JvmStatic
  val delegate: LiveChallengeDelegate = ChallengeDetailProvicer.instance.createLiveChallengeDelegate()
}
