package com.ss.android.ugc.aweme.music.ab

import com.bytedance.ies.abmock.ABTestManager

/** The experiment's picture for the single-song page's record button; empty for the app's own. */
object MusicDetailImageEntry {
    @JvmStatic
    fun get(): String = ABTestManager.getInstance().getValue(MusicDetailImageEntry::class.java, "music_detail_record_image", "")
}
