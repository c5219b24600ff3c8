/*
 * Builds the full city list with sticky letter headers, the letter bar and a separate search list
 * in onCreate, then asks the presenter for the cities while the status view shows loading. The
 * presenter answers through onCitiesLoaded or onCitiesFailed. A successful load fills cityAdapter
 * and resets cityIndex, which the search adapter was given at creation and so reads from. Both
 * adapters get this activity as their OnCitySelectListener. onCitySelected stores the city in the
 * model before returning it. The presenter is bound to the model and this view in onCreate and
 * unbound in onDestroy.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.adapter.CityListAdapter;
import com.ss.android.ugc.aweme.feed.adapter.CitySearchResultAdapter;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;
import com.ss.android.ugc.aweme.feed.model.NearbyCitiesModel;
import com.ss.android.ugc.aweme.feed.presenter.CityIndex;
import com.ss.android.ugc.aweme.feed.presenter.NearbyCitiesPresenter;
import com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.StickyRecyclerHeadersDecoration;
import com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.StickyRecyclerHeadersTouchListener;
import com.ss.android.ugc.aweme.login.ui.LetterIndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker of the nearby feed: the current, visited and hot cities, then every city under
 * sticky pinyin letters with a letter bar, and a search over names and pinyin. The chosen city is
 * remembered and handed back as the result (EXTRA_CITY).
 */
public class SelectNearbyActivity extends AppCompatActivity implements OnCitySelectListener, NearbyCitiesPresenter.CitiesView {
    public static ChangeQuickRedirect patchRedirect;
    public static final String EXTRA_CITY = "city";

    public RecyclerView mRecyclerView;
    public DmtStatusView mStatusView;
    public View mSearchResult;
    public DmtStatusView mSearchStatusView;
    public CityListAdapter cityAdapter;
    public CitySearchResultAdapter searchResultAdapter;
    /**
     * The search adapter is built with this same instance, so onCitiesLoaded must reset this
     * object in place rather than replace it; final keeps that link fixed.
     */
    public final CityIndex cityIndex = new CityIndex();
    public NearbyCitiesPresenter cityPresenter;
    private NearbyCitiesModel cityModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_nearby);
        findViewById(R.id.select_nearby_back).setOnClickListener(new SelectNearbyBackClickListener(this));

        mRecyclerView = findViewById(R.id.select_nearby_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityListAdapter(this);
        mRecyclerView.setAdapter(cityAdapter);
        // The decoration takes its header ids from cityAdapter, and the touch listener below needs
        // this same decoration to find which header was tapped.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(cityAdapter);
        mRecyclerView.addItemDecoration(decoration);
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(mRecyclerView, decoration);
        touchListener.setOnHeaderClickListener(HeaderClickListener.instance);
        mRecyclerView.addOnItemTouchListener(touchListener);
        // Registered only after the decoration exists, since the observer is handed it; it hears
        // each notify of cityAdapter, such as the notifyDataSetChanged in onCitiesLoaded.
        cityAdapter.registerAdapterDataObserver(new SelectNearbyAdapterObserver(this, decoration));

        ((LetterIndexBar) findViewById(R.id.select_nearby_letters)).setLetterSelectListener(new SelectNearbyLetterListener(this));

        mStatusView = findViewById(R.id.select_nearby_status);
        // The error view's retry button goes to SelectNearbyRetryClickListener; onCitiesFailed is
        // what brings this error view up.
        mStatusView.setBuilder(DmtStatusView.Builder.createDefaultBuilder(this)
                .setErrorView(R.string.app_city_load_failed, R.string.app_city_load_failed_hint, R.string.app_retry,
                        new SelectNearbyRetryClickListener(this)));

        mSearchResult = findViewById(R.id.select_nearby_search_result);
        RecyclerView searchList = findViewById(R.id.select_nearby_search_list);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new CitySearchResultAdapter(cityIndex, this);
        searchList.setAdapter(searchResultAdapter);
        mSearchStatusView = findViewById(R.id.select_nearby_search_status);
        TextEmptyView empty = new TextEmptyView(this, R.string.app_city_search_empty);
        // The search list has its own status view, separate from mStatusView, whose empty state is
        // the centred TextEmptyView message.
        mSearchStatusView.setBuilder(DmtStatusView.Builder.createDefaultBuilder(this).setEmptyView(empty));
        ((SearchBar) findViewById(R.id.select_nearby_search_bar)).setSearchBarListener(new SelectNearbySearchListener(this));

        cityModel = new NearbyCitiesModel(this);
        cityPresenter = new NearbyCitiesPresenter();
        cityPresenter.bindModel(cityModel);
        cityPresenter.bindView(this);
        // Loading shows before the request is sent; onCitiesLoaded's reset or onCitiesFailed's
        // showError replaces it.
        mStatusView.showLoading();
        cityPresenter.sendRequest();
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's links to the model and this view, which onCreate made; both happen
        // before super.onDestroy.
        cityPresenter.unBindModel();
        cityPresenter.unBindView();
        super.onDestroy();
    }

    @Override
    public void onCitiesLoaded(NearbyCities cities) {
        mStatusView.reset();
        cityAdapter.cityData = cities;
        // Holds the indexes 0 to n-1 over cities.all, so 3 cities give [0, 1, 2]; a null all
        // leaves the list empty instead of throwing.
        List<Integer> all = new ArrayList<>();
        for (int i = 0; cities.all != null && i < cities.all.size(); i++) {
            all.add(i);
        }
        cityIndex.cities = cities.all;
        // Old branches are cleared and the trie's own value becomes every index, so a second load
        // of 2 cities leaves it holding [0, 1] with no leftovers from the first.
        cityIndex.cityTrie.clearChildren();
        cityIndex.cityTrie.value = all;
        // Redraws the whole list after cityData changed; the adapter observer registered in
        // onCreate hears this too.
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCitiesFailed(Exception e) {
        mStatusView.showError();
    }

    @Override
    public void onCitySelected(NearbyCities.CityBean cityBean) {
        // The model records the pick first; the result intent then carries the same CityBean under
        // EXTRA_CITY and the page closes.
        cityModel.remember(cityBean);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_CITY, cityBean));
        finish();
    }

    /** The plain text that an empty search shows. */
    static final class TextEmptyView extends com.bytedance.ies.dmt.ui.widget.DmtTextView {
        TextEmptyView(android.content.Context context, int textRes) {
            super(context);
            setText(textRes);
            setGravity(android.view.Gravity.CENTER);
        }
    }
}
