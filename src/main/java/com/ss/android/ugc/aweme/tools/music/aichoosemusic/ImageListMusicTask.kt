/*
 * Runs the same trim, serialize, request and notify sequence as the advance task, in one coroutine
 * stored as AIChooseMusicManager.requestJob, but with no advance listener. Its request sends only
 * the JSON and image path, and finishRequest is always called with false.
 */
package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import com.ss.android.ugc.tools.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImageListMusicTask(private val imgList: List<AVFile>, private val creationId: String) {
    operator fun invoke(scope: CoroutineScope) {
        AIChooseMusicManager.requestJob = scope.launch {
            AIChooseMusicManager.prepareRequest()
            AIChooseMusicManager.resetResult()
            val handleList = ImageListUtils.handleList(imgList.toMutableList(), AIChooseMusicManager.imageLimit())
            val serverMusicList = AIChooseMusicManager.convertImageList(handleList)
            val imgMusic = JsonUtils.toJson(
                AIChooseMusicManager.gson,
                serverMusicList
            )
            val imgPath = AIChooseMusicManager.fetchImgPath()
            if (imgMusic != null) {
                AIChooseMusicManager.musicResult = AIChooseMusicManager.requestMusic(imgMusic, imgPath)
            }
            // Locking on the manager object makes reading musicResult, notifying listeners,
            // finishRequest and replacing clearChatId one step for any code that also synchronizes
            // on it.
            synchronized(AIChooseMusicManager) {
                // Listeners are only notified when a result is present
                val cFilePath = AIChooseMusicManager.musicResult
                if (cFilePath != null) {
                    AIChooseMusicManager.resultListener?.onResult(cFilePath, creationId)
                    AIChooseMusicManager.secondaryResultListener?.onResult(cFilePath, creationId)
                }
                AIChooseMusicManager.finishRequest(false)
                // clearChatId becomes a fresh list of all original images, not just the trimmed
                // subset.
                AIChooseMusicManager.clearChatId = ArrayList()
                AIChooseMusicManager.clearChatId?.addAll(imgList)
            }
        }
    }
}
