/*
 * Launches a coroutine that samples frames from the video between startTime and endTime, packs
 * them, uploads them with an auth key and stores the returned upload id in AIChooseMusicManager.
 * It then reports that id and dispatches the result. An early exit leaves the manager as reset and
 * clearSuggestState left it; exits happen on no path, an image path, no frame indices, failed or
 * empty extraction, or a logged-out user. The launched Job is stored through setExtractJob.
 */
package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import android.text.TextUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.port.`in`.AppProvider
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.shortvideo.mvtemplate.videoimagemixed.VideoImageMixedHelper
import com.ss.android.vesdk.VEUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExtractMusicSuspendLambda(
    private val videoPath: String?,
    private val startTime: Long,
    private val endTime: Long,
    private val creationId: String?,
    private val microAppId: String?) : Function1<CoroutineScope, Unit> {

    override fun invoke(it: CoroutineScope) {

        var job = it.launch {
            // Both calls run before any check, so each launch clears state from earlier runs even
            // when it then exits at once.
            AIChooseMusicManager.reset()
            AIChooseMusicManager.clearSuggestState()

            if (videoPath == null) return@launch
            // An image path has no video frames to extract.
            if (VideoImageMixedHelper.isImage(videoPath)) return@launch
            // 抽取视频帧，失败时返回 null
            val frames = suspendCoroutine<List<Any?>?> {
                // When no frame indices are available, the continuation resumes with null and the
                // block returns, so no extraction is started.
                val frameIndices = AIChooseMusicManager.getFrameIndices(startTime.toInt(), endTime.toInt())
                    ?: run {
                        it.resume(null)
                        return@suspendCoroutine
                    }
                val frames = ArrayList<Any?>()
                val index = Ref.IntRef()
                index.element = 0
                val callback = AIChooseMusicManager.FrameExtractCallback(index, frames, frameIndices, it)
                dmt.av.video.log.StepMonitor.log(1, "extracting_frame", "ai_music")
                // Frames are requested at 256 by 256. A nonzero return is treated as failure and
                // resumes with null. On zero the coroutine stays suspended until the continuation
                // handed to the callback is resumed.
                if (VEUtils.getVideoFrames(
                        videoPath, frameIndices, 256, 256,
                        false, callback
                        ) != 0) {
                    it.resume(null)
                }
            }
            if (frames == null || frames.isEmpty()) {
                return@launch
            }
            // Login is checked only after extraction, so a logged-out user still has frames
            // extracted but nothing packed or uploaded.
            if (!AppProvider.getInstance().getUserService().isLogin()) return@launch
            val originalContent = AIChooseMusicManager.getFrameOutputPath(AIChooseMusicManager)
            val s = com.ss.android.ugc.tools.utils.FrameUtils.pack(originalContent, frames)

            // Login state is logged before and after requestAuthKey. The second event also records
            // 1 for a non-empty token and 0 otherwise.
            EventLogger.onEvent("account_info_before_auth", EventParamsBuilder.newBuilder()
                .appendParam("login", AppProvider.getInstance().getUserService().isLogin().toString())
                .builder)
            val token = AIChooseMusicManager.requestAuthKey()
            EventLogger.onEvent("account_info_after_auth", EventParamsBuilder.newBuilder()
                .appendParam("login", AppProvider.getInstance().getUserService().isLogin().toString())
                .appendParam("authkey_res_status", if (TextUtils.isEmpty(token)) 0 else 1)
                .builder)

            AIChooseMusicManager.setCreationId(creationId)
            AIChooseMusicManager.setMicroAppId(microAppId)
            // Duration is endTime minus startTime; for example, 3000 to 18000 gives 15000, in the
            // same units as the inputs.
            AIChooseMusicManager.setVideoDuration(AIChooseMusicManager, endTime - startTime)

            // pack must return non-null here, since s!! throws otherwise.
            val rep = AIChooseMusicManager.uploadFrames(s!!, token)

            AIChooseMusicManager.setUploadId(rep)

            // Locking on AIChooseMusicManager keeps the upload id read, both reports and
            // dispatchResult together against other code synchronized on it. The reporters are
            // called only when an upload id is set.
            synchronized(AIChooseMusicManager) {
                AIChooseMusicManager.getUploadId()?.also {
                    AIChooseMusicManager.getPrimaryReporter()?.report(it, creationId)
                    AIChooseMusicManager.getSecondaryReporter()?.report(it, creationId)
                }
                AIChooseMusicManager.dispatchResult(false)
            }
        }

        // The Job is kept so the manager holds a handle to this extraction.
        AIChooseMusicManager.setExtractJob(job)
    }

}
