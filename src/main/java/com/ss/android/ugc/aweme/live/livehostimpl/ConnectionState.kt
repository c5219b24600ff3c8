/*
 * Lifecycle states of the live WebSocket client; FAILED, like DISCONNECTED, still lets connect
 * start a new attempt.
 */
package com.ss.android.ugc.aweme.live.livehostimpl

import com.meituan.robust.ChangeQuickRedirect

enum class ConnectionState {
  CONNECTING,
  CONNECTED,
  DISCONNECTED,
  FAILED;
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
