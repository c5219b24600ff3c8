/*
 * Listener for loading a music list. It is told when loading starts, when a list of models
 * arrives, and when loading finishes or fails.
 */
package com.ss.android.ugc.aweme.port.`in`

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

/**
 * 加载音乐回调
 */
interface MusicLoadListener {

  /**
   * 开始加载
   */
  fun onLoadStart()

  fun onMusicLoaded(list: List<MusicModel>, fromCache: Boolean)

  /**
   * 加载结束
   */
  fun onLoadFinished()

  /**
   * 加载失败
   */
  fun onLoadFailed()

}
