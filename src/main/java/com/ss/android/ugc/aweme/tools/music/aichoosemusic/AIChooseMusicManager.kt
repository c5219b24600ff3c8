package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import bolts.Task
import bolts.TaskCompletionSource
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.shortvideo.model.SuggestMusicList
import com.ss.android.vesdk.FrameProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * AI music: the edit's frames (sampled from its video, its picked videos and pictures, or an
 * image-list edit's pictures) are uploaded to the music server under an upload key; the upload id
 * that comes back is the result handed to the listeners, and the music the server suggests for it
 * is fetched and kept. The tasks of this package run the steps; one request runs at a time (a new
 * one cancels the one before).
 */
object AIChooseMusicManager {
    /** Hears a request's result (the upload id) for a creation; the tasks call it by three names. */
    interface ResultListener {
        fun onResult(result: String, creationId: String?)

        fun onMusicResult(result: String, creationId: String?) = onResult(result, creationId)

        fun report(uploadId: String, creationId: String?) = onResult(uploadId, creationId)
    }

    /** Hears the suggested music once it is fetched for the current upload (empty when cleared). */
    interface SuggestListener {
        fun onSuggestMusic(musics: List<Music>)
    }

    private const val SAMPLE_FRAME_COUNT = 5
    private const val IMAGE_LIMIT = 9

    /** How long each picture of an image-list edit stands (ms), for the length of the edit. */
    const val IMAGE_DURATION_MS = 3000L

    @JvmField
    val gson = Gson()

    @JvmField
    val serializer = gson

    private val mainHandler = Handler(Looper.getMainLooper())

    private var currentJob: Job? = null

    var requestJob: Job? = null
        set(value) {
            val old = field
            if (old != null && old !== value) old.cancel()
            field = value
        }

    /** Whether the sampled frames differ from the previous request's. */
    @Volatile
    var framesChanged = true

    /** The last sampled frame of the previous request. */
    @Volatile
    var lastFramePath: String? = null

    /** The pictures the current result was asked for. */
    @Volatile
    var clearChatId: ArrayList<AVFile>? = null

    @Volatile
    private var upload: String? = null

    @Volatile
    private var suggestMusic: SuggestMusicList? = null

    @Volatile
    private var creation: String? = null

    @Volatile
    private var microApp: String? = null

    @Volatile
    private var duration: Long = 0L

    /** The result of an image-list request: the upload id. */
    var musicResult: String?
        get() = upload
        set(value) {
            upload = value
        }

    var resultListener: ResultListener? = null
    var secondaryResultListener: ResultListener? = null
    var advanceResultListener: ResultListener? = null
    var suggestListener: SuggestListener? = null

    @JvmName("currentResultListener")
    fun getResultListener(): ResultListener? = resultListener

    @JvmName("currentSecondaryResultListener")
    fun getSecondaryResultListener(): ResultListener? = secondaryResultListener

    fun getPrimaryReporter(): ResultListener? = resultListener

    fun getSecondaryReporter(): ResultListener? = secondaryResultListener

    // ---- running one request at a time ----

    /** The new request's job; the one before is cancelled. */
    fun setCurrentJob(job: Job) {
        val old = currentJob
        if (old != null && old !== job) old.cancel()
        currentJob = job
    }

    fun setExtractJob(job: Job) = setCurrentJob(job)

    /** Readies a frames request: the frame folder is there. */
    fun prepare() {
        File(getFrameOutputPath(this)).mkdirs()
    }

    fun prepareRequest() = prepare()

    /** Forgets the previous request (its creation, upload and suggested music). */
    fun reset() {
        creation = null
        microApp = null
        duration = 0L
        upload = null
        clearSuggestState()
    }

    fun clearSuggestState() {
        suggestMusic = null
        notifySuggest()
    }

    /** Drops the upload and its suggested music. */
    fun clearRecommendResult() {
        upload = null
        clearSuggestState()
    }

    fun resetResult() = clearRecommendResult()

    // ---- the request's facts ----

    fun getSampleFrameCount(): Int = SAMPLE_FRAME_COUNT

    fun imageLimit(): Int = IMAGE_LIMIT

    fun setCreationId(creationId: String?) {
        creation = creationId
    }

    fun setMicroAppId(microAppId: String?) {
        microApp = microAppId
    }

    fun setVideoDuration(videoDuration: Long) {
        duration = videoDuration
    }

    fun setVideoDuration(manager: AIChooseMusicManager, videoDuration: Long) = manager.setVideoDuration(videoDuration)

    fun setUploadId(uploadId: String?) {
        upload = uploadId
    }

    fun getUploadId(): String? = upload

    fun saveMusicResult(token: String?) = setUploadId(token)

    @JvmName("currentMusicResult")
    fun getMusicResult(): String? = upload

    /** What the suggestion is asked for: the creation. */
    fun getSuggestParam(): String? = creation

    fun getSuggestExtra(manager: AIChooseMusicManager): String? = manager.microApp

    /** The frames as the server takes them: their file paths (a file: URI's path). */
    fun convertFrames(uris: List<String>): List<String> = uris.map { it.removePrefix("file://") }

    fun convertImageList(images: List<AVFile>): List<String> = images.map { it.path }

    /** Where the frames of a request are written. */
    fun getFrameOutputPath(manager: AIChooseMusicManager): String =
        File(AppContextHolder.getContext().cacheDir, "ai_music").absolutePath

    fun fetchImgPath(): String = getFrameOutputPath(this)

    /**
     * The times (ms) of the frames to take from the part of the video between start and end:
     * SAMPLE_FRAME_COUNT spread evenly from start; null for an empty part.
     */
    fun getFrameIndices(start: Int, end: Int): IntArray? {
        if (end <= start || start < 0) return null
        val step = (end - start) / SAMPLE_FRAME_COUNT
        return IntArray(SAMPLE_FRAME_COUNT) { start + it * step }
    }

    // ---- the server ----

    /** A new upload key from the server; null when none came. */
    suspend fun requestAuth(): String? = withContext(Dispatchers.IO) {
        try {
            AIChooseMusicApi.create().auth().execute().body()?.authKey
        } catch (e: Exception) {
            null
        }
    }

    suspend fun requestAuthKey(): String? = requestAuth()

    /** Uploads the frames (JSON list) with the request's facts; the upload id, or null when refused. */
    suspend fun requestToken(frames: String, authKey: String?): String? = withContext(Dispatchers.IO) {
        if (authKey.isNullOrEmpty()) return@withContext null
        try {
            AIChooseMusicApi.create().upload(authKey, frames, duration, creation ?: "", microApp ?: "")
                .execute().body()?.uploadId
        } catch (e: Exception) {
            null
        }
    }

    suspend fun uploadFrames(frames: String, authKey: String?): String? = requestToken(frames, authKey)

    /**
     * An image-list edit's request: a new key, then the pictures (JSON list) uploaded, the edit as
     * long as its pictures stand (all of imgList when given, else the ones sent). The upload id.
     */
    suspend fun requestMusic(imgMusic: String, imgPath: String, imgList: List<AVFile>? = null): String? {
        val count = imgList?.size ?: try {
            JsonParser.parseString(imgMusic).asJsonArray.size()
        } catch (e: RuntimeException) {
            0
        }
        File(imgPath).mkdirs()
        setVideoDuration(count * IMAGE_DURATION_MS)
        return requestToken(imgMusic, requestAuth())
    }

    /** An image-list request is done: the music suggested for its upload is fetched. */
    fun finishRequest(isAdvance: Boolean, imgList: List<AVFile>? = null) {
        requestJob = null
        refreshCache(isAdvance)
    }

    // ---- the suggested music ----

    fun getSuggestMusicList(): SuggestMusicList? = suggestMusic

    fun saveSuggestMusicList(list: SuggestMusicList?) {
        suggestMusic = list
        notifySuggest()
    }

    private fun notifySuggest() {
        val musics = suggestMusic?.musicList ?: emptyList()
        mainHandler.post { suggestListener?.onSuggestMusic(musics) }
    }

    /**
     * Fetches the music suggested for the current upload in the background (force: the refresh, whose
     * task completes with the list; otherwise the plain fetch). Without an upload the suggestions are
     * cleared.
     */
    fun refreshCache(force: Boolean): Task<SuggestMusicList>? {
        if (upload == null) {
            clearSuggestState()
            return null
        }
        if (!force) {
            Task.callInBackground(FetchSuggestCallable.instance)
            return null
        }
        val source = TaskCompletionSource<SuggestMusicList>()
        Task.callInBackground(RefreshSuggestCallable(source))
        return source.task
    }

    fun dispatchResult(force: Boolean) {
        refreshCache(force)
    }

    // ---- frame callbacks of the video engine ----

    private fun saveFrame(buffer: ByteBuffer, width: Int, height: Int, name: String): String? {
        val bitmap = toBitmap(buffer, width, height)
        val dir = File(getFrameOutputPath(this))
        dir.mkdirs()
        val file = File(dir, name)
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            file.absolutePath
        } catch (e: java.io.IOException) {
            null
        }
    }

    private fun toBitmap(buffer: ByteBuffer, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        buffer.rewind()
        bitmap.copyPixelsFromBuffer(buffer)
        return bitmap
    }

    /**
     * One frame of each picked video, written to a file and added to the paths; once the last picked
     * item's frame is in, the paths are handed on.
     */
    class VideoFrameCallback(
        private val extractedCount: Ref.IntRef,
        private val framePaths: ArrayList<String>,
        private val currentIndex: Ref.IntRef,
        private val lastIndex: Int,
        private val continuation: Continuation<List<String>?>
    ) : FrameProcessor {
        override fun processFrame(buffer: ByteBuffer, width: Int, height: Int, index: Int): Boolean {
            val index0 = currentIndex.element
            AIChooseMusicManager.saveFrame(buffer, width, height, "video_${index0}.jpg")?.let { framePaths.add(it) }
            extractedCount.element++
            if (index0 == lastIndex) {
                continuation.resume(framePaths)
            }
            return false
        }
    }

    /** The frames of the edited video, in order; once all the asked times are in, they are handed on. */
    class FrameExtractCallback(
        private val index: Ref.IntRef,
        private val frames: ArrayList<Any?>,
        private val frameIndices: IntArray,
        private val continuation: Continuation<List<Any?>?>
    ) : FrameProcessor {
        override fun processFrame(buffer: ByteBuffer, width: Int, height: Int, pts: Int): Boolean {
            frames.add(AIChooseMusicManager.toBitmap(buffer, width, height))
            index.element++
            if (index.element == frameIndices.size) {
                continuation.resume(frames)
                return false
            }
            return true
        }
    }
}
