package com.ss.android.ugc.aweme.discover.mob;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.app.event.EventMapBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

/** The search pages' events. */
public final class SearchMobHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final SearchMobHelper INSTANCE = new SearchMobHelper();

    private SearchMobHelper() {
    }

    public static SearchMobHelper getInstance() {
        return INSTANCE;
    }

    /** A tap on a place in the search results; rank is its place in the list, type the result tab. */
    public static void logPoiClick(SearchMobHelper helper, View view, String poiId, int rank, int type, String extra) {
        EventLogger.onEventV3("search_result_click", EventMapBuilder.newBuilder()
                .appendParam("poi_id", poiId)
                .appendParam("rank", rank)
                .appendParam("search_result_type", type)
                .appendParam("extra", extra == null ? "" : extra)
                .build());
    }
}
