package com.bytedance.android.ec.core.service

import com.bytedance.android.ec.host.api.model.ECUrlModel
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.base.FrescoHelper

/** Shows the first address of an image model in a drawee view; no model clears it. */
object EcImageLoader {
    @JvmStatic
    fun load(view: SimpleDraweeView?, model: ECUrlModel?) {
        view ?: return
        FrescoHelper.ensureInitialized(view.context)
        view.setImageURI(model?.urlList?.firstOrNull { it.isNotEmpty() })
    }
}
