package com.ss.android.ugc.aweme.photo

import com.ss.android.ugc.aweme.shortvideo.ImageUploadConfig

/** Publishes a photo: uploads its file with the upload settings, as a task that ends with the upload. */
class PhotoPublisher(private val imageConfig: ImageUploadConfig) {
    fun upload(filePath: String): PhotoUploadTask = PhotoUploadTask(this, imageConfig, filePath)
}
