/*
 * Builds a music recommendation from a sample of a video's extracted frames, as a coroutine
 * registered as the current job on AIChooseMusicManager. The last sampled frame is compared with
 * the one kept from the previous run, and the request goes ahead only when it differs. A logged-in
 * user is then required before an auth key and a token are requested. The token is saved as the
 * music result, and under a lock on the manager that result goes to both listeners before the
 * cache is refreshed.
 */
package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import android.text.TextUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.aweme.common.MobEventHelper
import com.ss.android.ugc.aweme.port.`in`.PortServices
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.shortvideo.model.ExtractFramesModel
import com.ss.android.ugc.tools.utils.SerializeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AIChooseMusicFramesTask(private val extractFramesModel: ExtractFramesModel?, private val creationId: String, private val microAppId: String, private val videoDuration: Long) {
  operator fun invoke(scope: CoroutineScope) {
    AIChooseMusicManager.setCurrentJob(scope.launch {
        AIChooseMusicManager.prepare()
        
        val imageUrl = extractFramesModel!!.let { extractModel ->
          val images = extractModel.allFrames
          if (!CollectionUtils.isEmpty(images)) {
            // The number of frames to sample comes from the manager, so the request size is not
            // fixed here.
            val chosenUris = ListSampleUtils.sample(images, AIChooseMusicManager.getSampleFrameCount())
            val lastUri = chosenUris.last()
            // A different last frame means the frames changed since the previous request
            AIChooseMusicManager.framesChanged = AIChooseMusicManager.lastFramePath != lastUri
            if (AIChooseMusicManager.framesChanged) {
              AIChooseMusicManager.clearRecommendResult()
            }
            AIChooseMusicManager.lastFramePath = lastUri
            SerializeUtils.serialize(AIChooseMusicManager.serializer, AIChooseMusicManager.convertFrames(chosenUris))
          } else {
            null
          }
        }

        // When the frame list is empty, framesChanged keeps its value from the previous run, so
        // this check alone decides whether the null case below is reached. Unchanged frames end
        // the job here and leave the earlier result in place.
        if (!AIChooseMusicManager.framesChanged) {
          return@launch
        }

        if (imageUrl == null) {
          AIChooseMusicManager.clearRecommendResult()
          return@launch
        }

        // 首先要求用户已登录
        if (!PortServices.get().getAccountService().isLogin()) {
          return@launch
        }
        // 上报login时authKey接口信息
        val authKeyRuntime = EventParamsBuilder.newBuilder().appendParam("login", java.lang.Boolean.toString(PortServices.get().getAccountService().isLogin()))
        // The same login flag is logged before and after the auth request, with the after event
        // adding authkey_res_status: 1 for a non-empty key, 0 for an empty one.
        MobEventHelper.onEvent("account_info_before_auth", authKeyRuntime.params)
        val authKey = AIChooseMusicManager.requestAuth()
        val authKeyParam = EventParamsBuilder.newBuilder()
                .appendParam("login", java.lang.Boolean.toString(PortServices.get().getAccountService().isLogin()))
                .appendParam("authkey_res_status", if (TextUtils.isEmpty(authKey)) 0 else 1)
        MobEventHelper.onEvent("account_info_after_auth", authKeyParam.params)

        // These values are set on the manager before the token request is made.
        AIChooseMusicManager.setCreationId(creationId)
        AIChooseMusicManager.setMicroAppId(microAppId)
        AIChooseMusicManager.setVideoDuration(videoDuration)
        val token = AIChooseMusicManager.requestToken(imageUrl, authKey)
        AIChooseMusicManager.saveMusicResult(token)

        // Locking on the manager object makes reading the result, notifying both listeners and
        // refreshCache(false) one step against other code that locks the same object.
        synchronized(AIChooseMusicManager) {
          AIChooseMusicManager.getMusicResult()?.let {
            AIChooseMusicManager.getResultListener()?.onMusicResult(it, creationId)
            AIChooseMusicManager.getSecondaryResultListener()?.onMusicResult(it, creationId)
          }
          AIChooseMusicManager.refreshCache(false)
        }
    })
  }
}
