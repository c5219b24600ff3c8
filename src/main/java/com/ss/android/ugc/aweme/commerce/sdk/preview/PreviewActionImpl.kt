package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder

/** A tap on a comment of the preview page: opens the goods item's comment page. */
class PreviewActionImpl(private val activity: PreviewActivity) : PreviewAction {
    override fun perform() {
        CommerceMainServiceHolder.getMainService().openWebUrl(activity.commentUrl, activity,
            activity.getString(com.ss.android.ugc.aweme.R.string.goods_preview_tab_comment))
    }
}
