/*
 * Overlay factory contract that can also restyle the challenge shoot button.
 */
package com.ss.android.ugc.aweme.challenge.ui

import com.ss.android.ugc.aweme.detail.base.OverlayFactory

interface ChallengeShootView : OverlayFactory {

  fun updateShootButtonStyle()
}
