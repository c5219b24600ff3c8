/*
 * Picks a save task for a story and turns the task's completion into calls on the caller's
 * DownloadCallback. A story with no video but with image info goes to PhotoSaveTask with the first
 * large-image URL. Any other story goes to WatermarkSaveTask with the first download URL and the
 * video's size. Listener reports an empty path as a failure and any other path as success.
 */
package com.ss.android.ugc.aweme.app.services.storydownload

import android.content.Context
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.story.api.DownloadCallback
import com.ss.android.ugc.aweme.story.api.StoryDownloadApi
import com.ss.android.ugc.aweme.story.api.model.LifeStory

/**
 * Saves a story to the album: a photo story through PhotoSaveTask, a video story through
 * WatermarkSaveTask. The callback hears the saved file's path, or the failure.
 */
class StoryDownloadService : StoryDownloadApi {
    override fun downloadService(context: Context?, story: LifeStory?, callback: DownloadCallback<String>) {
        // A missing context or story fails at once, and no task is started.
        if (context == null || story == null) {
            callback.onFailure("no story")
            return
        }
        val video = story.video
        if (video == null && story.imageInfo != null) {
            val task = PhotoSaveTask(context)
            task.bind(story, Listener(callback) { task.outputPath })
            task.start(story.imageInfo.labelLarge?.urlList?.firstOrNull())
        } else {
            // With no video, width and height fall back to 0 and start gets a null URL, which
            // start reports as an empty path.
            val task = WatermarkSaveTask(context, video?.width ?: 0, video?.height ?: 0)
            task.bind(story, Listener(callback) { task.outputPath })
            task.start(video?.downloadAddr?.urlList?.firstOrNull())
        }
    }

    /**
     * output is read lazily because the task sets its output path only inside start; onComplete
     * passes that path to onSuccess.
     */
    private class Listener(private val callback: DownloadCallback<String>, private val output: () -> String) :
            BaseStoryDownloadTask.DownloadListener {
        override fun onCompleteWithPath(path: String) {
            if (path.isEmpty()) callback.onFailure("save failed") else callback.onSuccess(path)
        }

        override fun onComplete() {
            callback.onSuccess(output())
        }
    }

    companion object {
        @JvmStatic
        fun createIStoryDownloadServicebyMonsterPlugin(create: Boolean): StoryDownloadApi {
            // The class lock makes lookup and bind one step, so concurrent callers of this method
            // get the same instance.
            synchronized(StoryDownloadService::class.java) {
                return ServiceManager.get().getService(StoryDownloadApi::class.java)
                        ?: StoryDownloadService().also { ServiceManager.get().bind(StoryDownloadApi::class.java, it) }
            }
        }
    }
}
