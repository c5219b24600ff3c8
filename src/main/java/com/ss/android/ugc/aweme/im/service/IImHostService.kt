package com.ss.android.ugc.aweme.im.service

import android.app.Activity
import com.ss.android.ugc.aweme.feed.model.Video

/** What the IM module asks of the app that hosts it. */
interface IImHostService {
    /** Downloads the video's file; onSuccess hears the local path, on the main thread. */
    fun downloadVideo(activity: Activity, video: Video, onSuccess: (String) -> Unit, onFailure: () -> Unit)
}
