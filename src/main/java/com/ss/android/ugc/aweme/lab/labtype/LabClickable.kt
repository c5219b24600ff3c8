package com.ss.android.ugc.aweme.lab.labtype

import android.app.Activity
import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.lab.LabManager
import com.ss.android.ugc.aweme.lab.api.DouLabApi
import java.util.concurrent.Callable

/** A lab feature the user switches on and off from its detail page. */
abstract class LabClickable : LabItem() {

    /** Flips the feature's switch and tells the server, off the main thread. */
    open fun handleClick(activity: Activity) {
        val open = !LabManager.getInstance().isIdeaOpen(getTypeId())
        LabManager.getInstance().setIdeaOpen(getTypeId(), open)
        TaskExecutor.getInstance().submit(null, Callable {
            DouLabApi.outerApi.labSwitch(getTypeId(), if (open) 1 else 0).execute()
        }, 0)
    }
}
