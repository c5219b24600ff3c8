/*
 * Built-in lab type for resuming the playback progress of watched videos, registered in LabTypes
 * under its type id.
 */
package com.ss.android.ugc.aweme.lab.labtype.impl

import com.ss.android.ugc.aweme.lab.labtype.LabClickable

/**
 * 视频历史播放进度恢复
 */
class ResumePlayLabType : LabClickable() {

    override fun getTypeId(): String = "android_aweme_resume_play"

    override fun getDisplayName(): String = "视频历史播放进度恢复"

    companion object {
    }
}
