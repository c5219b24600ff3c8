package com.ss.android.ugc.aweme.favorites.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ss.android.ugc.aweme.commerce.StoreTests.layOut;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.bytedance.ies.ugc.aweme.network.local.LocalResponse;
import com.bytedance.ies.ugc.aweme.network.local.LocalServer;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.favorites.adapter.PoiCollectItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JediPoiCollectListFragmentTest {
    @After
    public void restore() {
        com.bytedance.ies.ugc.aweme.network.local.AppServer.install();
        LocalData.reset();
    }

    private JediPoiCollectListFragment open() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://favorite?enter_from=poi_page&tab_name=location"));
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class, link).setup().get();
        return (JediPoiCollectListFragment) activity.getSupportFragmentManager().findFragmentByTag(FavoritesActivity.TAB_LOCATION);
    }

    @Test
    public void thePlacesTabPagesTheCollectedPlacesAndProducts() {
        JediPoiCollectListFragment fragment = open();
        RecyclerView list = fragment.getView().findViewById(R.id.poi_collect_list);
        // layOut gives the list a size so its rows, the footer among them, are actually bound.
        layOut(list);
        AppTestSupport.idleUntil(() -> fragment.getViewModel().getLoaded());
        List<PoiCollectItem> items = JediPoiCollectListFragment.items(fragment);
        assertEquals("Lakeside Noodle House", items.get(0).getCollection().getPoiSimpleInfo().getPoiName());
        // Index 4 is a product (TYPE_SPU) row, so the first page mixes places and products.
        assertEquals(PoiCollectItem.TYPE_SPU, items.get(4).getViewType());

        // the footer, bound while the list was empty, asks for page 2 once page 1 is in
        list.scrollToPosition(10);
        layOut(list);
        // The retry test shows that page 1 alone gives 10 items, so a count of 12 means page 2 has
        // added two more.
        AppTestSupport.idleUntil(() -> JediPoiCollectListFragment.items(fragment).size() == 12);
        // Once page 2 is in, the status view must no longer be in its loading state.
        assertTrue(!((DmtStatusView) fragment.findCachedViewById(R.id.poi_collect_status)).isLoading());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        // Every request to the collect-list path answers 500 "down" until AppServer.install
        // replaces this handler.
        LocalServer.register("/aweme/v1/poi/collect/list/", request -> LocalResponse.error(500, "down"));
        JediPoiCollectListFragment fragment = open();
        DmtStatusView status = (DmtStatusView) fragment.findCachedViewById(R.id.poi_collect_status);
        AppTestSupport.idleUntil(() -> !fragment.getViewModel().getRefreshSucceeded());
        assertEquals(View.VISIBLE, status.getVisibility());

        // The normal server is reinstalled before the click so the retry reaches it; clicking
        // first would hit the 500 handler again.
        com.bytedance.ies.ugc.aweme.network.local.AppServer.install();
        new RefreshClickListener(fragment).onClick(status);
        AppTestSupport.idleUntil(() -> JediPoiCollectListFragment.items(fragment).size() == 10);
        assertTrue(fragment.getViewModel().getLoaded());
    }
}
