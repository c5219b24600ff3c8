/*
 * Built-in lab type for hiding disliked music, registered in LabTypes under its type id.
 */
package com.ss.android.ugc.aweme.lab.labtype.impl

import com.ss.android.ugc.aweme.lab.labtype.LabClickable

class MusicDislikeLabType : LabClickable() {

    companion object {
    }

    override fun getTypeId(): String = "android_music_dislike"

    override fun getDisplayName(): String  = "屏蔽不喜欢的音乐"

}
