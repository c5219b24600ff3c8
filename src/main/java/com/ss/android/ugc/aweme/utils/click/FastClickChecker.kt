package com.ss.android.ugc.aweme.utils.click

import android.view.View
import com.ss.android.ugc.aweme.click.util.ClickGuard

/** Whether a tap came too soon after the last one on the same view (ClickGuard's interval). */
object FastClickChecker {
    @JvmStatic
    fun isFastClick(view: View?): Boolean = view != null && ClickGuard.isFastClick(view)
}
