/*
 * Maps a VideoFileResult task to a path string for the next continuation. It returns null when the
 * task is null, faulted or has no result. Otherwise it returns whatever
 * VideoViewHolder.resolvePath gives for the result's data. A null return makes
 * DownloadVideoContinuation show its not-found toast.
 */
package com.ss.android.ugc.aweme.im.sdk.msgdetail.viewholder

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.im.sdk.videofileplay.model.VideoFileResult

/**
 * 从查询结果中取出视频路径
 */
internal class ExtractPathContinuation(private val holder: VideoViewHolder) : Continuation<VideoFileResult, String> {

    companion object {
        @JvmStatic
        private var redirectInfo: ChangeQuickRedirect? = null
    }

    override fun then(task: Task<VideoFileResult>?): String? {
        redirectInfo?.let {
            val proxy = PatchProxy.proxy(arrayOf(task), this, it, false, 122754)
            if (proxy.isSupported) {
                return proxy.result as String?
            }
        }
        if (task == null || task.isFaulted || task.result == null) {
            return null
        }

        return VideoViewHolder.resolvePath(task.result.data)
    }
}
