package com.ss.android.ugc.aweme.tools.beautycore.task

import com.ss.android.ugc.aweme.tools.beautydepencd.download.task.DownloadTask

/** A task's state as the beauty tasks write it: 3 done, 4 failed. */
internal var DownloadTask<*, *>.state: Int
    get() = getState()
    set(value) = setState(value)
