package com.ss.android.ugc.aweme.commercialize.loft.model

import android.content.Context
import com.ss.android.socialbase.downloader.depend.IDownloadListener
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.zip.ZipInputStream

/**
 * Hears the download of a loft's package: once it is there, unpacks it into the loft's resource
 * folder, keeps the loft's data and tells the manager it is ready; a failure is told as such.
 */
class LoftDownloadListener(
    private val manager: LoftManager,
    private val requestId: String,
    private val loftData: LoftData,
    private val contextRef: WeakReference<Context>
) : IDownloadListener {

    override fun onSuccessed(info: DownloadInfo) {
        try {
            unzip(File(info.targetFilePath), File(manager.getResourcePath(loftData)))
        } catch (e: IOException) {
            manager.notifyError(requestId, LoftManager.UNPACK_FAILED, contextRef, e)
            return
        }
        manager.updateLoftData(loftData)
        if (LoftDataChecks.hasAlternateFlow(loftData)) {
            manager.notifyAlternateReady(requestId, loftData, contextRef)
        } else {
            manager.notifyReady(requestId, loftData, contextRef)
        }
    }

    override fun onFailed(info: DownloadInfo, e: BaseException?) {
        manager.notifyError(requestId, LoftManager.DOWNLOAD_FAILED, contextRef, e)
    }

    /** Unpacks zip into dir; entries that would land outside dir are refused. */
    private fun unzip(zip: File, dir: File) {
        dir.mkdirs()
        val root = dir.canonicalPath + File.separator
        ZipInputStream(zip.inputStream().buffered()).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                val target = File(dir, entry.name)
                if (!target.canonicalPath.startsWith(root)) throw IOException("entry outside the folder: ${entry.name}")
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }
}
