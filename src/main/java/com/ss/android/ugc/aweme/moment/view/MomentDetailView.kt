package com.ss.android.ugc.aweme.moment.view

import com.ss.android.ugc.aweme.common.BaseView
import com.ss.android.ugc.aweme.moment.model.MomentInfoResponse

/** The moment page, as its presenter tells it the moment's info. */
interface MomentDetailView : BaseView {
    fun bindMomentDetail(momentDetailModel: MomentInfoResponse)

    fun onLoadError(e: Exception)
}
