package com.ss.android.ugc.aweme.editSticker.downloader.core.task

/**
 * @description: 下载任务的信息
 */
class TaskResult(val code: Int?, val message: String?, val exception: Exception?)
