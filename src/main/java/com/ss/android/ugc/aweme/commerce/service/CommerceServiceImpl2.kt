package com.ss.android.ugc.aweme.commerce.service

import android.app.Activity
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorSchemaHelper
import com.ss.android.ugc.aweme.commerce.sdk.util.CommerceRouter
import com.ss.android.ugc.aweme.commerce.service.model.CommerceParams2
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail

/**
 * The app's CommerceService2: goods previews open the goods page; third-party goods go through
 * the product router (CommerceRouter).
 */
class CommerceServiceImpl2 : CommerceService2 {
    override fun startPreview(activity: Activity, detail: CommerceDetail) {
        AnchorSchemaHelper.openAnchor(activity, detail)
    }

    /** Through the product router: the consent dialog when needed, then the item's app, mini app, shop or web page. */
    override fun openThirdPlatform(activity: Activity, params: CommerceParams2) {
        CommerceRouter.verifyAndOpenProduct(activity, params)
    }
}
