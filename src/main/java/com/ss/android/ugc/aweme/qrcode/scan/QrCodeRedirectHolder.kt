/*
 * Holds a single mutable ChangeQuickRedirect reference and nothing else.
 */
package com.ss.android.ugc.aweme.qrcode.scan

import com.meituan.robust.ChangeQuickRedirect

object QrCodeRedirectHolder {
  var changeQuickRedirect: ChangeQuickRedirect? = null

}
