/*
 * Playback callback that receives finish, integer progress, a nullable error code and message, and
 * a wave bean with its path.
 */
package com.ss.android.ugc.aweme.port.`in`

import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean

interface MusicPlaybackCallback {
  fun onFinish()
  fun onProgress(progress: Int)
  fun onError(errCode: Int?, msg: String?)
  fun onWaveReady(path:String, waveBean: MusicWaveBean)
}
