/*
 * Starts a single image upload as soon as the task is constructed. The init block creates an
 * uploader, registers an UploadListener bound to this task and that uploader, copies slice,
 * domain, retry, user key, HTTPS and authorization settings from imageConfig, sets the one file
 * path and the BOE switch, then calls start. Any failure during setup is recorded on the task
 * through setException and is not thrown from the constructor, so callers must read the task's
 * outcome rather than catch around construction.
 */
package com.ss.android.ugc.aweme.photo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.plugin.UploaderFactory
import com.ss.android.ugc.aweme.setting.SettingsHelper
import com.ss.android.ugc.aweme.shortvideo.BaseCreationTask
import com.ss.android.ugc.aweme.shortvideo.ImageUploadConfig
import com.ss.android.ugc.aweme.shortvideo.model.VideoCreation
import com.ss.android.ugc.aweme.shortvideo.util.ImageUploadUtils
import com.ss.android.ugc.aweme.shortvideo.util.UploadLogger
import com.ss.android.ugc.aweme.utils.BoeManager
import com.ss.ttuploader.TTImageUploader

class PhotoUploadTask internal constructor(
    internal val owner: PhotoPublisher,
    internal val imageConfig: ImageUploadConfig,
    internal val filePath: String
) : BaseCreationTask<VideoCreation>() {

    init {
        try {
            val imageUploader: TTImageUploader = UploaderFactory.createImageUploader()
            try {
                imageUploader.setListener(UploadListener(this, imageUploader))

                PatchProxy.proxy(
                    arrayOf<Any?>(imageConfig, imageUploader),
                    ImageUploadUtils.Companion,
                    ImageUploadUtils.Companion.changeQuickRedirect,
                    false,
                    182913
                )
                imageUploader.setSliceSize(imageConfig.sliceSize)
                imageUploader.setFileUploadDomain(imageConfig.fileUploadDomain)
                imageUploader.setImageUploadDomain(imageConfig.imageUploadDomain)
                imageUploader.setSliceTimeout(imageConfig.sliceTimeout)
                imageUploader.setSliceReTryCount(imageConfig.sliceRetryCount)
                // The count 1 matches the one-element array, so only filePath is uploaded.
                imageUploader.setFilePath(1, arrayOf(filePath))
                imageUploader.setFileRetryCount(1)
                imageUploader.setUserKey(imageConfig.userKey)
                imageUploader.setEnableHttps(imageConfig.enableHttps)
                imageUploader.setAuthorization(imageConfig.authorization)
                val boeManager = BoeManager.getInstance()
                val boeResult = PatchProxy.proxy(
                    arrayOf<Any?>(boeManager),
                    null,
                    UploadRedirectHolder.changeQuickRedirect,
                    true,
                    147512
                )
                // The redirect's Boolean result is used only when it reports support; otherwise
                // SettingsHelper decides.
                val enableBoe = if (boeResult.isSupported) {
                    boeResult.result as Boolean
                } else {
                    SettingsHelper.isBoeEnabled()
                }
                imageUploader.setOpenBoe(enableBoe)
                UploadLogger.log("PhotoFuture enableBoe:$enableBoe")
                imageUploader.start()
            } catch (e: Exception) {
                imageUploader.close()
                throw e
            }
        } catch (th: Throwable) {
            // Turns any setup failure, including non-Exception Throwables, into the task's
            // exceptional result.
            this.setException(th)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
