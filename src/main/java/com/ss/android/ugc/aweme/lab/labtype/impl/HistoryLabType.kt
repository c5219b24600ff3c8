/*
 * Built-in lab type for watch history, registered in LabTypes under its type id.
 */
package com.ss.android.ugc.aweme.lab.labtype.impl

import com.ss.android.ugc.aweme.lab.labtype.LabClickable

/**
 * 历史观看
 */
class HistoryLabType : LabClickable() {

    override fun getTypeId(): String = "android_aweme_history"

    override fun getDisplayName(): String = "历史观看"

    companion object {
    }
}
