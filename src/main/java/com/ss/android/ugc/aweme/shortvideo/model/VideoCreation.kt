package com.ss.android.ugc.aweme.shortvideo.model

/** What the upload service gives back for an uploaded file: the id it is published under. */
class VideoCreation(var materialId: String? = null)
