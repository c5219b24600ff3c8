package com.ss.android.ugc.aweme.main.service

/**
 * The app's update check. There is no update server here: no newer version is ever found, so
 * nothing is downloaded.
 */
open class UpdateService {
    open fun checkForUpdate(): Boolean = false

    open fun downloadThenInstall() {
    }
}
