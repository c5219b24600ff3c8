package com.ss.android.ugc.aweme.im.sdk.msgdetail.viewholder

import android.widget.VideoView

/** Plays a chat video in the browser's view; the save path is where a saved copy goes. */
class VideoController(private val videoView: VideoView) {
    var savePath: String? = null
        private set
    var videoPath: String? = null
        private set

    fun setSavePath(path: String) {
        savePath = path
    }

    fun setVideoPath(path: String) {
        videoPath = path
        videoView.setVideoPath(path)
    }

    fun start() {
        videoView.start()
    }
}
