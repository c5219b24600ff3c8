/*
 * Handles a tap on a search POI result by working through the view holder it was created with. It
 * logs the click, decides whether the POI opens a city video feed or the POI detail page, and then
 * routes there with SmartRouter. If the holder's searchPoi or its poi is null, nothing happens
 * beyond the ClickAgent report. Each step on the holder is preceded by a PatchProxy check that can
 * replace that step.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.os.Bundle;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.router.SmartRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.discover.mob.SearchMobHelper;
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct;
import com.ss.android.ugc.aweme.feed.param.FeedParam2;
import com.ss.android.ugc.aweme.poi.PoiServiceImpl;
import com.ss.android.ugc.aweme.poi.service.IPoiService;

public final class SearchPoiClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of searchPoi, context and buildPoiBundle; the listener keeps no state of its own.
     */
    private final SearchPoiViewHolder holder;

    SearchPoiClickListener(SearchPoiViewHolder searchPoiViewHolder) {
        this.holder = searchPoiViewHolder;
    }

    public final void onClick(View view) {
        // Stays false, and nothing is routed, if the listener's own patch check intercepts the
        // click.
        boolean opensCityFeed = false;
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 83429).isSupported) {
            ClickAgent.onClick(view);
            SearchPoiViewHolder searchPoiViewHolder = this.holder;
            if (!PatchProxy.proxy(new Object[]{view}, searchPoiViewHolder, SearchPoiViewHolder.changeQuickRedirect, false, 83436).isSupported && searchPoiViewHolder.searchPoi != null) {
                if (searchPoiViewHolder.searchPoi.poi == null) {
                    return;
                }
                SearchMobHelper mobHelper = SearchMobHelper.getInstance();
                String poiId = searchPoiViewHolder.searchPoi.poi.getPoiId();
                if (!PatchProxy.proxy(new Object[]{view, poiId}, mobHelper, SearchMobHelper.changeQuickRedirect, false, 87932).isSupported) {
                    // Logging comes before the routing decision, so every click with a POI is
                    // logged whichever page opens next.
                    SearchMobHelper.logPoiClick(mobHelper, view, poiId, 0, 4, null);
                }
                SimplePoiInfoStruct simplePoiInfoStruct = searchPoiViewHolder.searchPoi.poi;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{simplePoiInfoStruct}, searchPoiViewHolder, SearchPoiViewHolder.changeQuickRedirect, false, 83435);
                if (proxy.isSupported) {
                    opensCityFeed = ((Boolean) proxy.result).booleanValue();
                } else {
                    boolean isCityFeedPoi = false;
                    // The city feed is chosen only when the POI service reports list style 1 or 2
                    // and the POI is an admin area. For example, style 2 with isAdminArea true
                    // opens the feed, while style 0, or a POI that is not an admin area, opens the
                    // detail page.
                    int poiCityAwemeListStyle = ((IPoiService) PoiServiceImpl.createIPoiServicebyMonsterPlugin(false)).getPoiCityAwemeListStyle();
                    if ((poiCityAwemeListStyle == 1 || poiCityAwemeListStyle == 2) && simplePoiInfoStruct.isAdminArea()) {
                        isCityFeedPoi = true;
                    }
                    opensCityFeed = isCityFeedPoi;
                }
                if (!opensCityFeed) {
                    if (!PatchProxy.proxy(new Object[]{simplePoiInfoStruct}, searchPoiViewHolder, SearchPoiViewHolder.changeQuickRedirect, false, 83433).isSupported) {
                        // The detail page receives the holder's bundle for this POI under the key
                        // "poi_bundle".
                        SmartRouter.buildRoute(searchPoiViewHolder.context, "//poi/detail").withParam("poi_bundle", searchPoiViewHolder.buildPoiBundle(simplePoiInfoStruct)).open();
                    }
                } else if (!PatchProxy.proxy(new Object[]{simplePoiInfoStruct}, searchPoiViewHolder, SearchPoiViewHolder.changeQuickRedirect, false, 83434).isSupported) {
                    ((IPoiService) PoiServiceImpl.createIPoiServicebyMonsterPlugin(false)).mobEnterPoiDetail(searchPoiViewHolder.buildPoiBundle(simplePoiInfoStruct));
                    ((IPoiService) PoiServiceImpl.createIPoiServicebyMonsterPlugin(false)).setPoiCityAwemeListModel(simplePoiInfoStruct.getPoiId());
                    // Before this bundle is built, the POI service has already been sent an enter
                    // event and the POI id for its city list model. The bundle then carries the
                    // current user id, the refer value and the video source keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", AccountProxyService.userService().getCurUserId());
                    bundle.putString("refer", "poi_page");
                    bundle.putString("video_from", "poi_city_aweme");
                    // Copies the POI's fields into the feed parameter, turning the collect and
                    // view counts into strings. The list style is read from the POI service again
                    // rather than reused from the decision above.
                    bundle.putSerializable("poi_feed_param", new FeedParam2.Builder().withFromPoiCityAweme(true).withPoiCityAwemeListStyle(((IPoiService) PoiServiceImpl.createIPoiServicebyMonsterPlugin(false)).getPoiCityAwemeListStyle()).withBackendType(simplePoiInfoStruct.getPoiBackendType()).withAddress(simplePoiInfoStruct.getPoiAddress()).withPoiName(simplePoiInfoStruct.getPoiName()).withPoiId(simplePoiInfoStruct.getPoiId()).withCover(simplePoiInfoStruct.getCover()).withCollected(simplePoiInfoStruct.isCollected()).withCurPoiLat(simplePoiInfoStruct.getLatitude()).withCurPoiLng(simplePoiInfoStruct.getLongitude()).withCollectCount(String.valueOf(simplePoiInfoStruct.getCollectCount())).withViewCount(String.valueOf(simplePoiInfoStruct.viewCount)).withCity(simplePoiInfoStruct.isAdminArea()).build());
                    SmartRouter.buildRoute(searchPoiViewHolder.context, "//detail").withParam(bundle).open();
                }
            }
        }
    }
}
