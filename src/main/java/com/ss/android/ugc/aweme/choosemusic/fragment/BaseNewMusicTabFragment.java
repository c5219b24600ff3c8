/*
 * Builds the picker's four tabbed pages in a ViewPager linked to the DmtTabLayout taken from
 * MusicTabView. MusicTabAdapter creates each page's fragment by position in the child fragment
 * manager, and an offscreen limit of 3 keeps all four alive. After the tabs are linked,
 * onViewCreated calls the margin, divider and indicator hooks in that order; they are empty here
 * for subclasses. A header tap closes the keyboard through both the search-state view model and
 * KeyboardUtils, and the shared musicEvents are forwarded to onKvDataReceived while the view
 * lives.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.ies.dmt.ui.widget.tablayout.DmtTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent;
import com.ss.android.ugc.aweme.choosemusic.MusicPageHelper;
import com.ss.android.ugc.aweme.choosemusic.MusicSearchStateViewModel;
import com.ss.android.ugc.aweme.choosemusic.MusicSearchViewModel;
import com.ss.android.ugc.aweme.common.widget.scrollablelayout.ScrollableLayout;
import com.ss.android.ugc.aweme.music.ui.MusicTabView;

/**
 * The music picker's tabs: discover (playlists and recommended music), favourites (signed-in users
 * only), hot and with lyrics, each a paged list. A tap on the header closes the search keyboard. The
 * picker's music events (favourites changed) come to onKvDataReceived.
 */
public class BaseNewMusicTabFragment extends Fragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Positions must match both the order of the title array in onViewCreated and the switch in
     * MusicTabAdapter.getItem.
     */
    public static final int TAB_DISCOVER = 0;
    public static final int TAB_COLLECT = 1;
    public static final int TAB_HOT = 2;
    public static final int TAB_LYRIC = 3;

    protected ScrollableLayout mScrollableLayout;
    protected DmtTabLayout tabLayout;
    protected ViewPager viewPager;
    protected MusicTabView tabView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tools_music_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScrollableLayout = view.findViewById(R.id.tools_music_tab_scroll);
        tabView = new MusicTabView(view);
        tabLayout = tabView.tabLayout;
        viewPager = view.findViewById(R.id.tools_music_tab_pager);
        // Pages live in the child fragment manager, so their parent chain runs through this
        // fragment to any fragment hosting it.
        viewPager.setAdapter(new MusicTabAdapter(getChildFragmentManager(), new String[]{
                getString(R.string.tools_music_tab_discover), getString(R.string.tools_music_tab_collect),
                getString(R.string.tools_music_tab_hot), getString(R.string.tools_music_tab_lyric)}));
        // With 4 pages, a limit of 3 keeps every page in memory, so switching tabs keeps their
        // loaded rows.
        viewPager.setOffscreenPageLimit(3);
        // The tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabClickListener(new MusicTabSelectedListener(this));
        resetTabsMargin();
        // Hard cast: the tab layout's first child must be a LinearLayout.
        setupDividers((LinearLayout) tabLayout.getChildAt(0));
        resetTabIndicator();
        view.findViewById(R.id.tools_music_tab_header).setOnClickListener(new BaseNewMusicTabClickListener(this));
        // Observed with the view's lifecycle, so it stops at onDestroyView.
        new ViewModelProvider(requireActivity()).get(MusicSearchViewModel.class).musicEvents
                .observe(getViewLifecycleOwner(), this::onKvDataReceived);
    }

    @Override
    public void onDestroyView() {
        tabView.unbind();
        super.onDestroyView();
    }

    /** The favourites tab was tapped while signed out: asks to sign in, with the title given. */
    public void showLogin(String title) {
        navigateToLogin(title);
    }

    public void navigateToLogin(String title) {
        // The login starts with fixed page and click tags plus the given title.
        MusicPageHelper.startLogin(getActivity(), "change_music_page", "click_my_music", title);
    }

    /** The header was tapped: the search keyboard closes. */
    public void handleClick() {
        // Both the search-state view model and the input method are told, so the state and the
        // keyboard agree.
        new ViewModelProvider(requireActivity()).get(MusicSearchStateViewModel.class).dismissKeyboard();
        com.ss.android.ugc.aweme.base.utils.KeyboardUtils.hideKeyboard(getView());
    }

    public void resetTabsMargin() {
    }

    public void setupDividers(LinearLayout llTab) {
    }

    public void resetTabIndicator() {
    }

    public void onKvDataReceived(DataEvent kvData) {
    }

    /** One page per tab. */
    static final class MusicTabAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        MusicTabAdapter(FragmentManager fragmentManager, String[] titles) {
            // BEHAVIOR_SET_USER_VISIBLE_HINT makes the pages receive setUserVisibleHint calls when
            // they gain or lose focus, rather than being capped in lifecycle.
            super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
            this.titles = titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The default case serves TAB_DISCOVER as well as any unmatched position.
            switch (position) {
                case TAB_COLLECT:
                    return new CollectMusicFragment();
                case TAB_HOT:
                    return new HotMusicListFragment();
                case TAB_LYRIC:
                    return new LyricMusicListFragment();
                default:
                    return new DiscoverMusicFragment();
            }
        }

        @Override
        public int getCount() {
            // The page count follows the titles: four in onViewCreated.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
