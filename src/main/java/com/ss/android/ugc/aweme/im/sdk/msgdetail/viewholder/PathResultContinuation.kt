/*
 * Takes a VideoFileResult task, resolves a playable path from it and starts playback through the
 * holder's video controller. The resolved path is stored on holder.videoPath before it is checked,
 * so a null resolution also clears any earlier path and shows an unavailable toast. When a path
 * exists, the controller gets the save path first, then the video path, then start. If there is no
 * controller, all three calls do nothing.
 */
package com.ss.android.ugc.aweme.im.sdk.msgdetail.viewholder

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.im.sdk.videofileplay.model.VideoFileResult

/**
 * 根据查询结果设置视频路径并开始加载
 */
internal class PathResultContinuation(private val holder: VideoViewHolder, private val savePath: String) : Continuation<VideoFileResult, Void> {

    companion object {
        @JvmStatic
        private var redirectInfo: ChangeQuickRedirect? = null
    }

    override fun then(task: Task<VideoFileResult>?): Void? {
        redirectInfo?.let {
            val proxy = PatchProxy.proxy(arrayOf(task), this, it, false, 122750)
            if (proxy.isSupported) {
                return proxy.result as Void?
            }
        }
        // A null task, or any task with no result (faulted, cancelled or empty), shows the
        // toast. A faulted task that still has a result goes on.
        if (task == null || task.result == null) {
            //此处没有区分是网络问题还是没有查询到
            holder.showToast(R.string.im_media_video_not_found)
            return null
        }
        val fileResult = task.result
        VideoViewHolder.changeQuickRedirect?.let {
            val proxy = PatchProxy.proxy(arrayOf(fileResult, savePath), holder, it, false, 122759)
            if (proxy.isSupported) {
                return null
            }
        }
        holder.videoPath = VideoViewHolder.resolvePath(fileResult.data)
        if (holder.videoPath != null) {
            val videoPath = holder.videoPath!!
            // A supported proxy here skips the controller calls, but holder.videoPath has already
            // been updated by then.
            VideoViewHolder.changeQuickRedirect?.let {
                val proxy = PatchProxy.proxy(arrayOf(videoPath, savePath), holder, it, false, 122771)
                if (proxy.isSupported) {
                    return null
                }
            }
            holder.videoController?.setSavePath(savePath)
            holder.videoController?.setVideoPath(videoPath)
            holder.videoController?.start()
        } else {
            holder.showToast(R.string.im_media_video_unavailable)
        }
        return null
    }
}
