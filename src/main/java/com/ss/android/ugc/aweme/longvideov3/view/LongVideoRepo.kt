/*
 * Holds the repository name constant and a patch hook field. Because it is internal, REPO_NAME is
 * visible only within this module.
 */
package com.ss.android.ugc.aweme.longvideov3.view

import com.meituan.robust.ChangeQuickRedirect

object LongVideoRepo {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    internal const val REPO_NAME = "long_video_repo"
}
