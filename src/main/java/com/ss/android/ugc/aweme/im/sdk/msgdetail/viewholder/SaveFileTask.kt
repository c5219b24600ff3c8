/*
 * Copies the file at sourcePath to targetPath and then passes the copy to ImFileUtils.scanFile,
 * both inside call so the work can run on a Bolts executor. A supported PatchProxy redirect skips
 * both steps.
 */
package com.ss.android.ugc.aweme.im.sdk.msgdetail.viewholder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.im.sdk.utils.ImFileUtils
import com.ss.android.ugc.aweme.video.VideoFileUtils
import java.util.concurrent.Callable

/**
 * 保存文件
 */
internal class SaveFileTask(private val sourcePath: String, private val targetPath: String) : Callable<Unit> {

  companion object {
    @JvmStatic
    private var redirectInfo: ChangeQuickRedirect? = null
  }

  override fun call() {
    redirectInfo?.let {
      val proxy = PatchProxy.proxy(emptyArray(), this, it, false, 122741)
      if (proxy.isSupported) {
        return
      }
    }
    VideoFileUtils.copyFile(sourcePath, targetPath)
    ImFileUtils.scanFile(targetPath)
  }

}
