/*
 * Launches one coroutine, stored as AIChooseMusicManager.requestJob, that trims the images to the
 * manager's limit, serializes them to JSON, requests music, and then, under a lock on the manager,
 * reports to the advance, primary and secondary listeners. All shared state lives in the manager
 * object, and prepareRequest and resetResult run before any work.
 */
package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import com.ss.android.ugc.tools.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AdvanceImageListMusicTask(
    private val imgList: List<AVFile>,
    private val creationId: String,
    private val isRequestAIMusicAdvance: Boolean
) {
    operator fun invoke(scope: CoroutineScope) {
        AIChooseMusicManager.requestJob = scope.launch {
            AIChooseMusicManager.prepareRequest()
            AIChooseMusicManager.resetResult()
            // toMutableList gives handleList a new list, so its trimming never alters imgList,
            // which is later passed whole to requestMusic and clearChatId.
            val handleList = ImageListUtils.handleList(imgList.toMutableList(), AIChooseMusicManager.imageLimit())
            val serverMusicList = AIChooseMusicManager.convertImageList(handleList)
            val imgMusic = JsonUtils.toJson(
                AIChooseMusicManager.gson,
                serverMusicList
            )
            val imgPath = AIChooseMusicManager.fetchImgPath()
            // When serialization yields null, no request is made and musicResult keeps whatever
            // resetResult left.
            if (imgMusic != null) {
                AIChooseMusicManager.musicResult = AIChooseMusicManager.requestMusic(imgMusic, imgPath, imgList)
            }
            synchronized(AIChooseMusicManager) {
                // The advance listener is always notified, with an empty result if none was received
                AIChooseMusicManager.advanceResultListener?.onResult(AIChooseMusicManager.musicResult ?: "", creationId)
                val cFilePath = AIChooseMusicManager.musicResult
                if (cFilePath != null) {
                    AIChooseMusicManager.resultListener?.onResult(cFilePath, creationId)
                    AIChooseMusicManager.secondaryResultListener?.onResult(cFilePath, creationId)
                }
                AIChooseMusicManager.finishRequest(isRequestAIMusicAdvance, imgList)
                AIChooseMusicManager.clearChatId = ArrayList()
                AIChooseMusicManager.clearChatId?.addAll(imgList)
            }
        }
    }
}
