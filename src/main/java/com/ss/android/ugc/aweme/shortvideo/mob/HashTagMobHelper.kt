package com.ss.android.ugc.aweme.shortvideo.mob

import androidx.lifecycle.ViewModel
import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONObject

/** The caption editor's hashtag events, one helper per page. */
class HashTagMobHelper : ViewModel() {
    /** The recommended hashtag row was shown. */
    fun reportHashTagListShow() {
        AppLogNewUtils.onEventV3("show_hashtag_list", JSONObject().put("enter_from", "video_post_page"))
    }
}
