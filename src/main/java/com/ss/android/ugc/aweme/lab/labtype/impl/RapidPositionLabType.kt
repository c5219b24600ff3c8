/*
 * Built-in lab type for quick positioning. It reports itself unavailable below Android 6.0 (API
 * 23), so IdeaListModel drops its ideas there; otherwise the base class decides.
 */
package com.ss.android.ugc.aweme.lab.labtype.impl

import android.os.Build
import com.ss.android.ugc.aweme.lab.labtype.LabClickable

/**
 *
 * 快速定位
 */
class RapidPositionLabType : LabClickable() {

    companion object {
    }

    override fun getTypeId(): String = "android_rapid_position"

    override fun getDisplayName(): String = "快速定位"


    override fun isAvailable(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        } else {
            return super.isAvailable()
        }
    }


}
