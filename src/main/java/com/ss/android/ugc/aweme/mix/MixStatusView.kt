/*
 * Subclass of DmtStatusView whose two overrides only call the parent versions, so it behaves the
 * same as its parent.
 */
package com.ss.android.ugc.aweme.mix

import android.content.Context
import com.bytedance.ies.dmt.ui.widget.DmtStatusView

class MixStatusView(private val hostContext: Context, context: Context) : DmtStatusView(context) {
  override fun g() {
    super.g()
  }

  override fun i() {
    super.i()
  }
}
