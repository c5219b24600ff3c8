/*
 * Two-way callback for a music action, either confirm or cancel.
 */
package com.ss.android.ugc.aweme.port.`in`

interface MusicActionCallback {

  fun onConfirm()

  fun onCancel()

}
