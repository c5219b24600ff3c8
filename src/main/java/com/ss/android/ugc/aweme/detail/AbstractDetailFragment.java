package com.ss.android.ugc.aweme.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame of a detail page (challenge, moment …): a header, a title bar whose colour fades in as
 * the lists scroll, and a pager of aweme lists. The page's layout holds the views with the ids
 * read in {@link #onViewCreated}; the pager's fragments carry the tags
 * {@link #FRAGMENT_TAG_PREFIX} + position, as a FragmentPagerAdapter gives them.
 */
public abstract class AbstractDetailFragment extends AmeBaseFragment {
    public static final String FRAGMENT_TAG_PREFIX = "android:switcher:" + R.id.detail_view_pager + ":";

    protected List<Fragment> mFragmentList = new ArrayList<>();
    protected List<Fragment> mPagerFragmentList = new ArrayList<>();
    protected List<Integer> mTabTypeList = new ArrayList<>();
    protected TextView mTitle;
    protected View mTitleColorCtrl;
    protected View mBackView;
    protected ViewPager mViewPager;
    protected DetailViewHolder mHeaderViewHolder;
    /** 0: the lists draw their own header; others: the page's header stands above the lists. */
    protected int pageType;
    /** How far the list shown has scrolled, in pixels. */
    protected int mListScrolledY;

    protected abstract int getLayoutId();

    public abstract String getDetailId();

    public abstract String getEventLabel(int position);

    protected abstract void parseArguments(Bundle bundle);

    protected abstract FragmentPagerAdapter createPagerAdapter();

    protected abstract DetailViewHolder createHeaderViewHolder(ViewGroup viewGroup);

    public int getPageType() {
        return pageType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.detail_title);
        mTitleColorCtrl = view.findViewById(R.id.detail_title_color_ctrl);
        mBackView = view.findViewById(R.id.detail_back);
        if (mTitle != null) {
            mTitle.setAlpha(0f);
        }
        if (mTitleColorCtrl != null) {
            mTitleColorCtrl.setAlpha(0f);
        }
        ViewGroup headerContainer = view.findViewById(R.id.detail_header_container);
        if (headerContainer != null) {
            mHeaderViewHolder = createHeaderViewHolder(headerContainer);
        }
        mViewPager = view.findViewById(R.id.detail_view_pager);
        FragmentPagerAdapter adapter = createPagerAdapter();
        if (mViewPager != null && adapter != null) {
            mViewPager.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHeaderViewHolder != null) {
            mHeaderViewHolder.onResume();
        }
    }

    /** The list shown has scrolled by dy, to scrolledY from its top. */
    public void onListScrolled(int scrolledY, int dy) {
        mListScrolledY = scrolledY;
        if (mHeaderViewHolder != null) {
            mHeaderViewHolder.onScroll(dy);
        }
    }
}
