/*
 * Callback contract that reports separate start and stop boolean state changes.
 */
package com.ss.android.ugc.aweme.port.`in`

interface AnotherMusicToggleListener {
  fun onStartChanged(start: Boolean)
  fun onStopChanged(value:Boolean)
}
