/*
 * Wraps an AvatarOverlayFactory and serves as a ChallengeShootView. OverlayFactory members are
 * forwarded to the delegate by Kotlin delegation, with createHolder and addOverlay also forwarded
 * explicitly so they pass through the patch check first. updateShootButtonStyle reads an
 * experiment value and can swap the delegate's cover image.
 */
package com.ss.android.ugc.aweme.challenge.ui

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.ies.abmock.ABManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.challenge.ui.ab.ChallengeButtonLinkAb
import com.ss.android.ugc.aweme.detail.base.AvatarOverlayFactory
import com.ss.android.ugc.aweme.detail.base.OverlayFactory
import com.ss.android.ugc.aweme.detail.DetailViewHolder

class ChallengeShootViewImpl(val delegate: AvatarOverlayFactory) : ChallengeShootView, OverlayFactory by delegate {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun createHolder(viewGroup: ViewGroup): DetailViewHolder {
    val result = PatchProxy.proxy(arrayOf(viewGroup), this, changeQuickRedirect, false, 60408)
    if (result.isSupported) {
      return result.result as DetailViewHolder
    }
    return delegate.createHolder(viewGroup)
  }

  override fun updateShootButtonStyle() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60409).isSupported) {
      return
    }
    // Reads the experiment value for the shoot button style on each call rather than caching it.
    val shootStyle = ABManager.getInstance().getIntValue(ChallengeButtonLinkAb::class.java, true, "live_challenge_shoot_button_style", 31744, 0)
    // Only style 2 loads the wave drawable into the delegate's cover view; any other value leaves
    // the cover unchanged.
    if (shootStyle == 2) {
      ImageLoader.loadImage(delegate.coverView, R.drawable.challenge_shut_wave)
    }
  }

  override fun addOverlay(rootView: RelativeLayout) {
    if (PatchProxy.proxy(arrayOf(rootView), this, changeQuickRedirect, false, 60410).isSupported) {
      return
    }
    delegate.addOverlay(rootView)
  }
}
