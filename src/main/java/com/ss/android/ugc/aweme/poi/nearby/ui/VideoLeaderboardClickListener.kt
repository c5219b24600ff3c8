/*
 * Switches from the rank list to the video leaderboard feed when the mode control is tapped. It
 * proceeds only when the state's async value is an ag. It then logs enter_poi_video_leaderboard
 * and passes RankStateReporter to activity.a, which caches the current list and posts it on
 * FeedEventBus. Finally it launches PoiFeedNavigator with a bundle describing a rank feed for the
 * current channel, city, district, sub class and rank id.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.os.Bundle
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.jedi.arch.ag
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.ar.CityInfoHelper
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.param.PoiFeedParam
import com.ss.android.ugc.aweme.poi.model.PoiAddress
import com.ss.android.ugc.aweme.poi.utils.PoiFeedNavigator

class VideoLeaderboardClickListener(private var activity: JediPoiRankActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 150939).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        activity.a(activity.viewModel) {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 150938).isSupported) {
                return@a
            }
            // For any other async value, the tap does nothing beyond the ClickAgent report.
            if (it.async !is ag) {
                return@a
            }
            // Switch to the video leaderboard feed
            if (!PatchProxy.proxy(arrayOf(), activity, JediPoiRankActivity.changeQuickRedirect, false, 150971).isSupported) {
                // Unlike the other leaderboard events, city_info here comes from
                // CityInfoHelper.getCityCode() and sub_class from params.subClass, not from
                // activity.params.cityCode and activity.subClass.
                EventLogger.onEvent("enter_poi_video_leaderboard",
                    EventBuilder.newBuilder().appendParam("city_info", CityInfoHelper.getCityCode())
                        .appendParam("enter_method", "mode_change")
                        .appendParam("poi_channel", activity.params.channel)
                        .appendParam("enter_from", "poi_leaderboard")
                        .appendParam("previous_page", activity.previousPage)
                        .appendParam("district_code", activity.params.districtCode)
                        .appendParam("sub_class", activity.params.subClass).paramMap)
                activity.a(activity.viewModel, RankStateReporter(activity))
                val bundle = Bundle()
                bundle.putString("id", "")
                bundle.putString("refer", "poi_video_leaderboard")
                bundle.putString("video_from", "poi_leaderboard")
                bundle.putString("previous_page", "poi_leaderboard")
                bundle.putInt("page_type", -1)
                // The feed parameter repeats the same channel, district, sub class and rank id
                // that RankStateReporter used, with the address carrying params.cityCode.
                bundle.putSerializable("poi_feed_param",
                    PoiFeedParam.Builder().setIsRankFeed(true)
                        .setPoiChannel(activity.params.channel)
                        .setPoiAddress(PoiAddress("", activity.params.cityCode))
                        .setDistrictCode(activity.params.districtCode)
                        .setSubClass(activity.params.subClass)
                        .setRankId(activity.params.rankId)
                        .build())
                PoiFeedNavigator.launch(activity, bundle, null)
                // Only the entering animation is set. Passing 0 gives the outgoing rank screen no
                // exit animation.
                activity.overridePendingTransition(R.anim.poi_video_board_enter, 0)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
