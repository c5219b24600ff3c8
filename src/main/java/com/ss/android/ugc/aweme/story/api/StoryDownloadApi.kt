package com.ss.android.ugc.aweme.story.api

import android.content.Context
import com.ss.android.ugc.aweme.story.api.model.LifeStory

/** Saves a story's photo or video to the album. */
interface StoryDownloadApi {
    fun downloadService(context: Context?, story: LifeStory?, callback: DownloadCallback<String>)
}
