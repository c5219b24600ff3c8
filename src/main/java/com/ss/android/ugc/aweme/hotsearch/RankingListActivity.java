/*
 * Picks its layout from the ranking_type extra. For live or weekly, a bare FrameLayout holds one
 * fragment. Any other value gives a title bar, a collapsing header and a two-page ViewPager of the
 * video and music rankings. The tab views and the pager are kept in step both ways: a tab click
 * sets the page, and each page change calls selectTab to recolour the tabs. The share button sends
 * a text link through the system chooser.
 */
package com.ss.android.ugc.aweme.hotsearch;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar;
import com.bytedance.ies.dmt.ui.titlebar.listener.TitleBarClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.hotsearch.base.RankingListHost;
import com.ss.android.ugc.aweme.hotsearch.fragment.RankingListLiveFragment;
import com.ss.android.ugc.aweme.hotsearch.fragment.RankingListMusicFragment;
import com.ss.android.ugc.aweme.hotsearch.fragment.RankingListVideoFragment;
import com.ss.android.ugc.aweme.hotsearch.fragment.SingleVideoRankingFragment;

/**
 * The hot-search rankings: the video and music rankings as tabs under a header that fades as it
 * collapses (RankingListActivity$4). Extra ranking_type "live" or "weekly" shows the live or the
 * weekly video ranking alone, each with its own header. (Its listeners are named classes or
 * lambdas: RankingListActivity$4 is taken.)
 */
public class RankingListActivity extends FragmentActivity implements RankingListHost {
    public static final String EXTRA_RANKING_TYPE = "ranking_type";

    View mImageHeaderContainer;
    NormalTitleBar mTitleBar;
    ViewPager mViewPager;
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(EXTRA_RANKING_TYPE);
        // A missing extra is null, and calling equals on the literals makes null take the tab
        // layout.
        if ("live".equals(type) || "weekly".equals(type)) {
            FrameLayout container = new FrameLayout(this);
            // The container needs an id so the fragment manager can place, and later restore, the
            // fragment inside it.
            container.setId(R.id.hot_search_container);
            setContentView(container);
            // After recreation the fragment manager restores the fragment itself, so adding it
            // again would stack a second copy.
            if (savedInstanceState == null) {
                Fragment page = "live".equals(type) ? new RankingListLiveFragment() : new SingleVideoRankingFragment();
                // commitNow runs the transaction at once, before onCreate returns.
                getSupportFragmentManager().beginTransaction().add(R.id.hot_search_container, page).commitNow();
            }
            // The tab setup is skipped, so mTabs and mViewPager stay null here and selectTab
            // cannot run in this mode.
            return;
        }
        setContentView(R.layout.hot_search_ranking_activity);
        mImageHeaderContainer = findViewById(R.id.hot_search_header_container);
        mTitleBar = findViewById(R.id.hot_search_title_bar);
        mTitleBar.setTitle(R.string.hot_search_title);
        mTitleBar.showDividerLine(false);
        mTitleBar.setOnTitleBarClickListener(new TitleBarListener(this));
        // mutate() gives these icons their own state, so changes made to them do not reach other
        // users of the same resources.
        Drawable back = ContextCompat.getDrawable(this, R.drawable.challenge_select_back).mutate();
        Drawable share = ContextCompat.getDrawable(this, R.drawable.challenge_share).mutate();
        mTitleBar.getStartBtn().setImageDrawable(back);
        mTitleBar.getEndBtn().setImageDrawable(share);
        AppBarLayout appBar = findViewById(R.id.hot_search_app_bar);
        // The listener gets both icons together with white and the primary text colour.
        appBar.addOnOffsetChangedListener(new RankingListActivity$4(this, back, Color.WHITE, share,
                ContextCompat.getColor(this, R.color.text_color_primary)));

        mViewPager = findViewById(R.id.hot_search_pager);
        mViewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        mTabs = new TextView[]{findViewById(R.id.hot_search_tab_video), findViewById(R.id.hot_search_tab_music)};
        // Tab i opens page i, so the tab array must match the adapter's two pages in order.
        for (int i = 0; i < mTabs.length; i++) {
            // A per-iteration copy, because the lambda may only capture an effectively final
            // value.
            int position = i;
            // false jumps without animation, and the resulting page change still reaches
            // TabSelector, which recolours the tabs.
            mTabs[i].setOnClickListener(v -> mViewPager.setCurrentItem(position, false));
        }
        mViewPager.addOnPageChangeListener(new TabSelector(this));
        // The pager does not report its first page as selected, so the first tab is marked here.
        selectTab(0);
    }

    /**
     * Marks only the tab at position as selected and gives it the accent colour; the others get
     * the primary colour. For example, position 1 leaves video in the primary colour and music in
     * the accent; a position outside the array marks no tab.
     */
    void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.text_color_accent : R.color.text_color_primary));
        }
    }

    /** Shares the rankings' page through the system's share sheet. */
    @Override
    public void onTitleBarRightClick() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The text is the title, a space, then Api.API_HOST followed by the billboard path.
        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.hot_search_title) + " " + Api.API_HOST + "/hot_search/billboard/");
        startActivity(Intent.createChooser(send, null));
    }

    /**
     * Back goes through onBackPressed, and the right button to onTitleBarRightClick.
     */
    private static final class TitleBarListener implements TitleBarClickListener {
        private final RankingListActivity activity;

        TitleBarListener(RankingListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBackClick(View view) {
            activity.onBackPressed();
        }

        @Override
        public void onRightClick(View view) {
            activity.onTitleBarRightClick();
        }
    }

    private static final class TabSelector extends ViewPager.SimpleOnPageChangeListener {
        private final RankingListActivity activity;

        TabSelector(RankingListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            activity.selectTab(position);
        }
    }

    /**
     * With this behaviour only the page shown is resumed; the other page stays started.
     */
    private static final class TabsAdapter extends FragmentPagerAdapter {
        TabsAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment manager calls this only when it has no fragment for the position; any
            // position other than 0 gives the music ranking.
            return position == 0 ? new RankingListVideoFragment() : new RankingListMusicFragment();
        }

        @Override
        public int getCount() {
            // Must equal the number of tab views in mTabs.
            return 2;
        }
    }
}
