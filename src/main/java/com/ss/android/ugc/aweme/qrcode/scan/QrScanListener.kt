/*
 * Callbacks for a QR scan client: start and stop events, results with type and session id
 * (optionally with a message), a timestamp query, and forwarded activity results.
 */
package com.ss.android.ugc.aweme.qrcode.scan

import android.content.Intent

public interface QrScanListener {
  public fun onStart(): Unit

  public fun onStop(): Unit

  public fun onResultWithMessage(
    result: Boolean,
    qrType: Int,
    message: String,
    sessionId: Int
  ): Unit

  public fun onResult(
    result: Boolean,
    qrType: Int,
    sessionId: Int
  ): Unit

  public fun timestamp(): Long

  public fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ): Unit
}
