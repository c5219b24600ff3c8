/*
 * Decrypts a downloaded video file into a save path as a Callable, then cleans up according to the
 * outcome. call builds two callbacks. On completion the encrypted input is deleted, the output
 * goes to ImFileUtils.scanFile and the holder's loading state is set with true. On error the
 * output is deleted and loading is set with false. Both callbacks are wrapped in VideoDecrypter
 * listener types and given to a new AVDecrypterClient, which is opened with the input, output and
 * key before start is called.
 */
package com.ss.android.ugc.aweme.im.sdk.msgdetail.viewholder

import cn.org.mediaedit.decrypter.AVDecrypterClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.im.sdk.decrypt.VideoDecrypter
import com.ss.android.ugc.aweme.im.sdk.decrypt.VideoDecrypter.DecrypterCompletedListener
import com.ss.android.ugc.aweme.im.sdk.decrypt.VideoDecrypter.DecrypterErrorListener
import com.ss.android.ugc.aweme.im.sdk.utils.ImFileUtils
import com.ss.android.ugc.aweme.video.VideoFileUtils
import java.util.concurrent.Callable

/**
 * 解密文件，并保存
 */
internal class DecryptTask(private val holder: VideoViewHolder, private val inputPath: String,
                           private val outputPath: String, private val decryptKey: String) : Callable<Unit> {

  companion object {
    @JvmStatic
    private var redirectInfo: ChangeQuickRedirect? = null
  }

  override fun call() {
    // When a ChangeQuickRedirect is installed and PatchProxy reports the call as supported, the
    // rest of the body is skipped. Each block of this shape below works the same way for its own
    // lambda or callee.
    redirectInfo?.let {
      val proxy = PatchProxy.proxy(emptyArray(), this, it, false, 122740)
      if (proxy.isSupported) {
        return
      }
    }
    val beginTicks = System.currentTimeMillis()
    val onComplete: () -> Unit = onComplete@{
      redirectInfo?.let {
        val proxy = PatchProxy.proxy(emptyArray(), this, it, false, 122738)
        if (proxy.isSupported) {
          return@onComplete
        }
      }
      System.currentTimeMillis()
      VideoFileUtils.deleteFile(inputPath)
      ImFileUtils.scanFile(outputPath)

      holder.setLoading(true)
    }
    val onError: (String) -> Unit = onError@{ errorMsg ->
      redirectInfo?.let {
        val proxy = PatchProxy.proxy(arrayOf(errorMsg), this, it, false, 122739)
        if (proxy.isSupported) {
          return@onError
        }
      }
      // What a failed decryption leaves is the partial output.
      VideoFileUtils.deleteFile(outputPath)
      holder.setLoading(false)
    }
    // This proxy receives both callbacks, so a supported result takes over the whole decryption
    // and neither callback is run from here.
    VideoDecrypter.changeQuickRedirect?.let {
      val proxy = PatchProxy.proxy(arrayOf(inputPath, outputPath, decryptKey, onComplete, onError),
          VideoDecrypter, it, false, 119805)
      if (proxy.isSupported) {
        return
      }
    }
    val client = AVDecrypterClient()
    client.setErrorListener(DecrypterErrorListener(client, onError))
    client.setCompletedListener(DecrypterCompletedListener(client, onComplete))
    client.open(inputPath, outputPath, decryptKey)
    client.start()
  }

}
