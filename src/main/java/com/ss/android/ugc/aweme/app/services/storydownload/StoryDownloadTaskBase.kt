/*
 * Root of the task hierarchy; onFilePath does nothing until overridden.
 */
package com.ss.android.ugc.aweme.app.services.storydownload

/**
 * 下载任务基类
 */
open class StoryDownloadTaskBase {

    open fun onFilePath(path: String?) {}
}
