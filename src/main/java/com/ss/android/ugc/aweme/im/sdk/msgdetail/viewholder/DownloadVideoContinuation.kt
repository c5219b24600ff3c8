/*
 * Takes the video address produced by the previous Bolts task and asks the host service to
 * download it. A null, faulted or empty task shows a not-found toast and stops. The address
 * becomes both the URI and the only URL of the Video's download address. When the download
 * succeeds and the holder's encrypted content has a secret key, a DecryptTask runs on the
 * background executor to decrypt into savePath. Without a key, the downloaded file itself is
 * scanned and loading is set with true. A download failure sets loading with false.
 */
package com.ss.android.ugc.aweme.im.sdk.msgdetail.viewholder

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.feed.model.Video
import com.ss.android.ugc.aweme.im.sdk.core.AwemeImManager
import com.ss.android.ugc.aweme.im.sdk.utils.ImFileUtils

/**
 * 根据查询到的视频地址下载视频，有密钥时下载后解密
 */
internal class DownloadVideoContinuation(private val holder: VideoViewHolder, private val savePath: String) : Continuation<String, Void> {
  companion object {
    @JvmStatic
    private var redirectInfo: ChangeQuickRedirect? = null
  }

  override fun then(task: Task<String>?): Void? {
    redirectInfo?.let {
      val proxy = PatchProxy.proxy(arrayOf(task), this, it, false, 122755)
      if (proxy.isSupported) {
        return proxy.result as Void?
      }
    }
    if (task == null || task.isFaulted || task.result == null) {
      holder.showToast(R.string.im_media_video_not_found)
      return null
    }
    val videoUri = task.result ?: return null
    // encryptedContent must be non-null here or this throws. The key itself may be null, and that
    // decides below whether decryption runs.
    val key = holder.encryptedContent!!.secretKey
    VideoViewHolder.changeQuickRedirect?.let {
      val proxy = PatchProxy.proxy(arrayOf(videoUri, key, savePath), holder, it, false, 122774)
      if (proxy.isSupported) {
        return null
      }
    }
    val video = Video()
    val urlModel = UrlModel()
    urlModel.setUri(videoUri)
    urlModel.setUrlList(mutableListOf(videoUri))
    video.setDownloadAddr(urlModel)
    val hostService = AwemeImManager.instance().getHostService()
    // Throws if the holder has no host activity, since the download needs one.
    val activity = holder.getHostActivity()!!
    hostService.downloadVideo(activity, video, { downloadPath ->
      redirectInfo?.let {
        val proxy = PatchProxy.proxy(arrayOf(downloadPath), this, it, false, 122742)
        if (proxy.isSupported) {
          return@downloadVideo
        }
      }
      VideoViewHolder.changeQuickRedirect?.let {
        val proxy = PatchProxy.proxy(arrayOf(downloadPath, savePath, key), holder, it, false, 122756)
        if (proxy.isSupported) {
          return@downloadVideo
        }
      }
      // 有密钥时在后台解密到保存路径
      if (key != null) {
        Task.call(DecryptTask(holder, downloadPath, savePath, key), Task.BACKGROUND_EXECUTOR)
        return@downloadVideo
      }
      holder.setLoading(true)
      ImFileUtils.scanFile(downloadPath)
    }, {
      holder.setLoading(false)
    })
    return null
  }
}
