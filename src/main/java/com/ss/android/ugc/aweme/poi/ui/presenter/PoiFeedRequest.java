/*
 * Loads POI detail for a feed. sendRequest reads fields of a PoiInfo, calls the POI API, and hands
 * the async result to PoiDetailContinuation on a background executor. The continuation turns the
 * PoiDetail into an ordered item list: the detail, then an optional product card, then an optional
 * recommendation block. It sends that list in the inherited handler's message as a
 * PoiFeedResponse, or sends a null obj on failure. queryType flows from the constructor into the
 * API parameter and onto the loaded detail.
 */
package com.ss.android.ugc.aweme.poi.ui.presenter;

import android.os.Handler;
import android.os.Message;

import bolts.Continuation;
import bolts.Task;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.config.ApiConfig;
import com.ss.android.ugc.aweme.awemeservice.AwemeService;
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.newfollow.model.FollowFeed;
import com.ss.android.ugc.aweme.newfollow.model.FollowItem;
import com.ss.android.ugc.aweme.poi.PoiInfo;
import com.ss.android.ugc.aweme.poi.data.PoiProductData;
import com.ss.android.ugc.aweme.poi.data.RecommendPresenter;
import com.ss.android.ugc.aweme.poi.api.PoiFeedApi;
import com.ss.android.ugc.aweme.poi.model.PoiAdCard;
import com.ss.android.ugc.aweme.poi.model.PoiDetail;
import com.ss.android.ugc.aweme.poi.event.PoiEventLogger;
import com.ss.android.ugc.aweme.services.RetrofitService;
import com.ss.android.ugc.aweme.setting.AwemeSettings2;

import java.util.ArrayList;
import java.util.List;

public final class PoiFeedRequest extends BaseModel<PoiFeedResponse> {

    /**
     * One API client, built once at class load against ApiConfig.API_URL and shared by all
     * instances.
     */
    static final PoiFeedApi api = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
            .createNewRetrofit(ApiConfig.API_URL).create(PoiFeedApi.class);

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The caller's query type. It is mapped to the API's query value in sendRequest and copied
     * onto the loaded PoiDetail as its feed type.
     */
    private int queryType;

    public PoiFeedRequest(int queryType) {
        this.queryType = queryType;
    }

    /**
     * Accepts any non-empty argument array. It does not check that the first element is a PoiInfo.
     */
    public final boolean checkParams(Object... params) {
        return params != null && params.length > 0;
    }

    @Override
    public final boolean sendRequest(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 152815);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // params[0] must be a PoiInfo; any other type throws ClassCastException here.
        final PoiInfo poiInfo = (PoiInfo) params[0];
        String title = poiInfo.title;
        String country = poiInfo.country;
        String address = poiInfo.address;
        int poiType = poiInfo.poiType;
        String city = poiInfo.city;
        // This lookup only feeds the ad flag below: 1 when an Aweme is found and isAd, otherwise
        // 0.
        final Aweme rawAdAwemeById = ((IAwemeService) AwemeService.getService(false)).getRawAdAwemeById(city);
        int level = poiInfo.level;
        // Captured before the call so the continuation can record how long the fetch took.
        long currentTimeMillis = System.currentTimeMillis();
        int requestQueryType = 0;
        // Maps the caller's type to the API value: 65440 gives 1, 65441 gives 2, and any other
        // value stays 0.
        switch (this.queryType) {
            case 65440:
                requestQueryType = 1;
                break;
            case 65441:
                requestQueryType = 2;
                break;
        }
        // Fixed arguments are "all" and 1. The last flag is 0 when AwemeSettings2 is enabled and 1
        // otherwise. The continuation runs on Bolts' background executor, and its outcome reaches
        // the caller only through the handler message.
        api.getPoiDetail(title, country, address, "all", requestQueryType, poiType, rawAdAwemeById != null && rawAdAwemeById.isAd() ? 1 : 0, city, 1, level, AwemeSettings2.isEnabled() ? 0 : 1).continueWith(new PoiDetailContinuation(mHandler, 0, this.queryType, currentTimeMillis), Task.BACKGROUND_EXECUTOR);
        // True only means the request was started; success or failure arrives later through the
        // handler.
        return true;
    }

    /**
     * Converts one fetched PoiDetail into feed items and sends at most one handler message per
     * request.
     */
    public static final class PoiDetailContinuation implements Continuation<PoiDetail, Void> {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Message code for the handler message; the constructor always stores 0 here.
         */
        int what;

        Handler handler;

        int queryType;

        /**
         * Request start time in milliseconds. A value of 0 or less skips the duration calculation.
         */
        long startTime;

        PoiDetailContinuation(Handler handler, int what, int queryType, long startTime) {
            this.handler = handler;
            this.what = 0;
            this.queryType = queryType;
            this.startTime = startTime;
        }

        /**
         * Sorts the ad card's raw strings. Each string that parses to a new-style ad is collected,
         * each other parsed string goes to setRawData, and unparseable strings are skipped. For
         * example, with [A old, B new], A is passed to setRawData and B is collected.
         * parseAdRawData runs after the loop either way, and the collected list is set on the
         * detail only if it is non-empty.
         */
        private void attachAdRawData(PoiDetail poiDetail) {
            if (PatchProxy.proxy(new Object[]{poiDetail}, this, changeQuickRedirect, false, 152814).isSupported) return;
            if (poiDetail.getPoiActivityInfo() == null) return;
            if (poiDetail.getPoiActivityInfo().getAdCard() == null) return;
            PoiAdCard adCard = poiDetail.getPoiActivityInfo().getAdCard();
            if (CollectionUtils.isEmpty(adCard.getRawDatas())) return;
            List<AwemeRawAd> newStyleAdList = new ArrayList<>();
            for (String adStr : adCard.getRawDatas()) {
                AwemeRawAd awemeRawAd = PoiAdCard.getAwemeRawAd(adStr);
                if (awemeRawAd == null) {
                    continue;
                }
                if (awemeRawAd.isNewStyleAd()) {
                    newStyleAdList.add(awemeRawAd);
                } else {
                    adCard.setRawData(adStr);
                }
            }
            poiDetail.parseAdRawData();
            if (CollectionUtils.isEmpty(newStyleAdList)) return;
            poiDetail.setAwemeRawAds(newStyleAdList);
        }

        @Override
        public final Void then(Task<PoiDetail> task) throws Exception {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 152813);
            if (patchResult.isSupported) {
                return (Void) patchResult.result;
            }
            if (this.handler == null) {
                return null;
            }
            // Obtained up front so every branch below fills and sends this same message.
            Message message = this.handler.obtainMessage(this.what);
            if (task.isCancelled() || task.isFaulted()) {
                message.obj = null;
                PoiEventLogger.logFetchFailure();
            } else {
                message.obj = null;
                Object result = task.getResult();
                if (result == null || !(result instanceof PoiDetail)) {
                    message.obj = null;
                    PoiEventLogger.logFetchFailure();
                } else {
                    PoiDetail poiDetail = (PoiDetail) result;
                    // A detail without a POI id counts as a failure; this branch sends the message
                    // and returns early.
                    if (poiDetail == null || StringUtils.isEmpty(poiDetail.getPoiId())) {
                        message.obj = null;
                        PoiEventLogger.logFetchFailure();
                        this.handler.sendMessage(message);
                        return null;
                    }
                    if (poiDetail == null) {
                        message.obj = null;
                        PoiEventLogger.logFetchFailure();
                    } else {
                        FollowFeed followFeed = new FollowFeed();
                        List<FollowItem> items = new ArrayList<>();
                        new ArrayList<>();
                        // Tags the detail with the caller's query type before it becomes the first
                        // item.
                        poiDetail.setFeedType(this.queryType);
                        items.add(0, poiDetail);
                        // A product card is added right after the detail only when the detail
                        // reports a valid product.
                        if (poiDetail.hasValidProduct()) {
                            items.add(new PoiProductData(poiDetail.productInfo, poiDetail.getPoiId()));
                        }
                        RecommendPresenter recommendPresenter = null;
                        // The recommendation block is built only when recommended photos exist,
                        // and it goes after the detail and product card.
                        if (!CollectionUtils.isEmpty(poiDetail.getRecommendPhoto())) {
                            recommendPresenter = new RecommendPresenter(poiDetail.getPoiType());
                            recommendPresenter.title = poiDetail.getRecommendTitle();
                            recommendPresenter.photos = poiDetail.getRecommendPhoto();
                            recommendPresenter.poiId = poiDetail.getPoiId();
                        }
                        // In the new detail style the block is marked non-compact; otherwise it is
                        // added as constructed.
                        if (poiDetail.isUseNewDetailStyle()) {
                            if (recommendPresenter != null) {
                                recommendPresenter.compact = false;
                                items.add(recommendPresenter);
                            }
                        } else if (recommendPresenter != null) {
                            items.add(recommendPresenter);
                        }
                        // Example: a start at 1000 ms and a finish at 1350 ms record a duration of
                        // 350.
                        if (this.startTime > 0) {
                            poiDetail.setDuration(System.currentTimeMillis() - this.startTime);
                        }
                        // Runs after the list is built and changes the PoiDetail object already
                        // held as its first item.
                        attachAdRawData(poiDetail);
                        followFeed.items = items;
                        // The response wraps the same list object that was built above, not a
                        // copy.
                        message.obj = new PoiFeedResponse(followFeed.items);
                    }
                }
            }
            this.handler.sendMessage(message);
            return null;
        }
    }
}
