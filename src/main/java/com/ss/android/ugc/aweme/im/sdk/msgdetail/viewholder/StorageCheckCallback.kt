/*
 * Acts on the Boolean result of a storage check and chooses how the holder's video is saved. A
 * false result sets loading with false. With true, a video already on local disk at
 * holder.videoPath is copied to a save path named by the current time in milliseconds. Otherwise
 * the save name is the MD5 hex of the secret key. If that file exists, it is copied to that name
 * plus a random number from 0 to 999. If not, the tosKey is queried and the result flows through
 * ExtractPathContinuation on a background thread into DownloadVideoContinuation on the UI thread.
 */
package com.ss.android.ugc.aweme.im.sdk.msgdetail.viewholder

import bolts.Task
import com.bytedance.common.utility.DigestUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ResultCallback
import com.ss.android.ugc.aweme.im.sdk.videofileplay.VideoFileManager
import com.ss.android.ugc.aweme.video.VideoFileUtils
import java.util.Random

/**
 * 结果为true时保存视频，否则结束加载
 */
internal class StorageCheckCallback(private val holder: VideoViewHolder) : ResultCallback<Boolean> {

  companion object {
    @JvmStatic
    private var redirectInfo: ChangeQuickRedirect? = null
  }

  override fun run(result: Boolean?) {
    redirectInfo?.let {
      val proxy = PatchProxy.proxy(arrayOf(result), this, it, false, 122751)
      if (proxy.isSupported) {
        return
      }
    }
    // A null result throws here rather than taking the false branch.
    if (result!!) {
      VideoViewHolder.changeQuickRedirect?.let {
        val proxy = PatchProxy.proxy(emptyArray(), holder, it, false, 122784)
        if (proxy.isSupported) {
          return
        }
      }
      // 本地已有文件，则直接复制
      if (holder.isLocalFileExists(holder.videoPath)) {
        val newName = System.currentTimeMillis().toString()
        val targetPath = holder.buildSavePath(newName)
        holder.copyFile(holder.videoPath!!, targetPath)
        holder.setLoading(true)
        return
      }

      // Without a video URL or encrypted content, the method returns without saving and without
      // changing the loading state.
      holder.videoUrl ?: return
      val encryptedContent = holder.encryptedContent ?: return
      val saveName = DigestUtils.md5Hex(encryptedContent.secretKey)
      val destPath = holder.buildSavePath(saveName)
      if (VideoFileUtils.isFileExists(destPath)) {
        val tempName = saveName + Random().nextInt(1000)
        val tempPath = holder.buildSavePath(tempName)
        holder.copyFile(destPath, tempPath)
        holder.setLoading(true)
        return
      }

      VideoViewHolder.changeQuickRedirect?.let {
        val proxy = PatchProxy.proxy(arrayOf(destPath), holder, it, false, 122782)
        if (proxy.isSupported) {
          return
        }
      }
      // 查询视频地址后下载
      VideoFileManager.queryVideoFile(encryptedContent.tosKey!!).continueWith(ExtractPathContinuation(holder), Task.BACKGROUND_EXECUTOR)
          .continueWith(DownloadVideoContinuation(holder, destPath), Task.UI_THREAD_EXECUTOR)
    } else {
      holder.setLoading(false)
    }
  }

}
