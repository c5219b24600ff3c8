/*
 * Downloads a list of (url, target path) pairs strictly one after another and reports one combined
 * progress value. download2 starts a single download through the socialbase Downloader with
 * main-thread callbacks, and its success callback starts the next pair, so a caller only starts
 * index 0. Progress rises from baseProgress to 98, with each pair given an equal share. A failure
 * reports onFailed2 and ends the chain. onComplete fires once, after the last pair succeeds.
 */
package com.bytedance.android.livesdk.audiencerecord

import com.bytedance.android.live.core.utils.AppContextHolder
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo

/**
 * Downloads the (url, path) pairs of [urlMap] one after another and reports the overall progress.
 */
class SequentialDownloader(val urlMap: List<Pair<String, String>>, val callBack: SequentialDownloader.DownloadCallback, val baseProgress: Float) {
    /**
     * Returns the path from its last '/' onward, or null when the path has no '/'.
     */
    private fun fileName(url: String): String? {
        val index = url.lastIndexOf("/")
        if (index != -1) {
            return url.substring(index)
        }
        return null
    }

    /**
     * Returns the directory part before the last '/', or null when the path has none.
     */
    private fun parentPath(url: String): String? {
        val index = url.lastIndexOf("/")
        if (index != -1) {
            return url.substring(0, index)
        }
        return null
    }

    /**
     * startIndex must be a valid index into urlMap. It sets this download's progress share and
     * decides which pair follows.
     */
    fun download2(url: String, path: String, startIndex: Int) {
        Downloader.with(AppContextHolder.getContext()).url(url).name(fileName(path)).savePath(parentPath(path)).mainThreadListener(object : AbsDownloadListener() {
            // Nothing retries and no next download starts, so the sequence stops here.
            public override fun onFailed(info: DownloadInfo?, e: BaseException?) {
                super.onFailed(info, e)
                callBack.onFailed2()
            }

            public override fun onProgress(info: DownloadInfo?) {
                super.onProgress(info)
                if (info !== null) {
                    // Each pair owns an equal slice of baseProgress..98, and the running download
                    // fills its slice by its percentage. For example, base 20 with two pairs, at
                    // index 1 and 50 percent, gives 20 + 39 + 19.5 = 78.5.
                    callBack.onProgress2(baseProgress + (98.0f - baseProgress) * startIndex / urlMap.size + (98.0f - baseProgress) * info.getDownloadProcess() / (urlMap.size * 100.0f));
                }
            }

            public override fun onSuccessed(info: DownloadInfo?) {
                super.onSuccessed(info)
                // The next pair starts only from this callback, so downloads never overlap and
                // onComplete is reached only after the last one.
                if (urlMap.size > startIndex + 1) {
                    download2(urlMap[startIndex + 1].first, urlMap[startIndex + 1].second, startIndex + 1)
                    return;
                }
                callBack.onComplete()
            }
        }).download();
    }

    interface DownloadCallback {
        fun onProgress2(progress: Float)

        fun onFailed2()

        fun onComplete()
    }
}
