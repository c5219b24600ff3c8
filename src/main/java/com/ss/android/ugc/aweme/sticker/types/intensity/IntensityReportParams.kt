/*
 * Holds the analytics parameters for the makeup intensity slider in process-wide state and sends
 * them with the slider-show event. setParams fills the shoot way and creation id from the
 * recording context, and setTabAndProp fills the tab and prop. reportSliderShow reads whatever
 * each field holds when it runs, so both setters should run before it. Because this is a
 * singleton, a later caller overwrites the values an earlier one set.
 */
package com.ss.android.ugc.aweme.sticker.types.intensity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.shortvideo.model.AVETParameter
import com.ss.android.ugc.aweme.utils.AnalyticsTracker

/**
 * 上报参数的镶嵌点，存一下
 */
object IntensityReportParams {
    var patchRedirect: ChangeQuickRedirect? = null

    var shootWay: String? = null
    var creationId: String? = null
    var enterFrom = "video_shoot_page"
    var tabName = ""
    /**
     * The tab name and prop id stay empty in the report until setTabAndProp runs, and the shoot
     * way and creation id stay null until setParams runs.
     */
    var propId = ""

    fun setParams(etParameter: AVETParameter) {
        if (PatchProxy.proxy(arrayOf<Any>(etParameter), this, patchRedirect, false, 187215).isSupported) {
            return
        }

        shootWay = etParameter.shootWay
        creationId = etParameter.creationId
    }

    fun setTabAndProp(tabName: String, propId: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(tabName, propId),
                this,
                patchRedirect,
                false,
                187212
            ).isSupported
        ) {
            return
        }

        this.tabName = tabName
        this.propId = propId
    }

    // 强度条展示时上报
    fun reportSliderShow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 187214).isSupported) {
            return
        }

        AnalyticsTracker.onEvent(
            "makeup_slider_show",
            EventParamsBuilder.newBuilder()
                .appendParam("enter_from", enterFrom)
                .appendParam("creation_id", creationId)
                .appendParam("shoot_way", shootWay)
                .appendParam("tab_name", tabName)
                .appendParam("prop_id", propId)
                .builder
        )
    }
}
