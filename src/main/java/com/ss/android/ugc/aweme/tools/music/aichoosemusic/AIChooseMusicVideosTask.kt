/*
 * Builds a music recommendation from a user's chosen media, as a coroutine registered as the
 * current job on AIChooseMusicManager. Any earlier result is cleared first. A sample of the items
 * is turned into one image path each, with images used as they are and videos decoded to a single
 * frame, while the coroutine is suspended until the paths are ready. The paths are serialized and
 * used with an auth key to request a token, which is saved as the result and passed to the primary
 * listener.
 */
package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import com.ss.android.ugc.aweme.media.util.VideoMediaChecker
import com.ss.android.ugc.aweme.music.media.model.MediaModel
import com.ss.android.ugc.aweme.port.`in`.PortServices
import com.ss.android.ugc.aweme.shortvideo.mvtemplate.videoimagemixed.MixedMediaHelper
import com.ss.android.ugc.tools.utils.SerializeUtils
import com.ss.android.vesdk.VEUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class AIChooseMusicVideosTask(private val videosInfo: List<MediaModel>?, private val creationId: String) {
  operator fun invoke(scope: CoroutineScope) {
    AIChooseMusicManager.setCurrentJob(scope.launch {
      AIChooseMusicManager.prepare()
      AIChooseMusicManager.clearRecommendResult()
      if (videosInfo.isNullOrEmpty()) return@launch
      val imageUrls =
        suspendCoroutine<List<String>?> { continuation ->
          val framePaths = ArrayList<String>()
          // The sample is requested with a count of 3.
          val sampledVideos = ListSampleUtils.sample(videosInfo.toMutableList(), 3)
          // lastIndex tells both this loop and the frame callback which item completes the list.
          val lastIndex = sampledVideos.size - 1
          val currentIndex = Ref.IntRef()
          currentIndex.element = 0
          val extractedCount = Ref.IntRef()
          extractedCount.element = 0
          val frameCallback = AIChooseMusicManager.VideoFrameCallback(extractedCount, framePaths, currentIndex, lastIndex, continuation)
          // After a null resume, this flag skips the remaining items so the continuation is not
          // resumed a second time, which would throw.
          var resumedWithNull = false
          sampledVideos.forEachIndexed { index, mediaModel ->
            if (resumedWithNull) return@forEachIndexed
            currentIndex.element = index
            if (MixedMediaHelper.isImage(mediaModel.filePath)) {
              // Images are used as frames directly
              framePaths.add(mediaModel.filePath)
              if (index == lastIndex) {
                continuation.resume(framePaths)
              }
            } else {
              val timestamps = IntArray(1)
              if (VideoMediaChecker.isVideo(mediaModel)) {
                // Take the frame at 1s, or the first frame for clips shorter than that
                timestamps[0] = if (mediaModel.duration < 1000L) 0 else 1000
                // A nonzero return from the 256x256 frame extraction counts as failure and ends
                // the collection with null.
                if (VEUtils.getVideoFrames(mediaModel.filePath, timestamps, 256, 256, false, frameCallback) != 0) {
                  resumedWithNull = true
                  continuation.resume(null)
                }
              } else {
                resumedWithNull = true
                continuation.resume(null)
              }
            }
          }
        }
      // Because the result was already cleared, a failed or empty collection leaves no
      // recommendation.
      if (imageUrls.isNullOrEmpty()) return@launch

      // 首先要求用户已登录
      if (!PortServices.get().getAccountService().isLogin()) return@launch

      val imageUrl: String? = SerializeUtils.serialize(AIChooseMusicManager.serializer, imageUrls)
      val authKey = AIChooseMusicManager.requestAuth()
      // If serialization returns null, the token request is skipped, but the listener block below
      // still runs with whatever result the manager holds.
      if (imageUrl != null) {
        val token = AIChooseMusicManager.requestToken(imageUrl, authKey)
        AIChooseMusicManager.saveMusicResult(token)
      }

      // Unlike the frames task, only the primary listener is called and the cache is not
      // refreshed.
      synchronized(AIChooseMusicManager) {
        AIChooseMusicManager.getMusicResult()?.let {
          AIChooseMusicManager.getResultListener()?.onMusicResult(it, creationId)
        }
      }
    })
  }
}
