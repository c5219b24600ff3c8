package com.ss.android.ugc.aweme.commerce.service

import android.app.Activity
import com.ss.android.ugc.aweme.commerce.service.model.CommerceParams2
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail
import com.ss.android.ugc.aweme.framework.services.ServiceManager

/**
 * The shopping code's entry for other parts of the app: open the preview page of a goods item or
 * a goods item of a third-party platform. The shopping part registers its implementation in
 * ServiceManager.
 */
interface CommerceService2 {

    /** Opens the goods preview page described by detail. */
    fun startPreview(activity: Activity, detail: CommerceDetail)

    /** Opens a third-party goods item: its app, its mini program or its web page. */
    fun openThirdPlatform(activity: Activity, params: CommerceParams2)

    companion object {
        @JvmStatic
        fun getService(): CommerceService2 =
            ServiceManager.get().getService(CommerceService2::class.java)
                ?: throw IllegalStateException("No CommerceService2 is registered in ServiceManager")
    }
}
