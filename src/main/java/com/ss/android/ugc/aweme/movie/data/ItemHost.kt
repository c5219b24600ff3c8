package com.ss.android.ugc.aweme.movie.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.tools.mvtemplate.MvTheme

/** The answer of the MV detail request: the templates asked for. */
class ItemHost : BaseResponse() {
    @SerializedName("mv_list")
    var mvList: List<MvTheme>? = null
}
